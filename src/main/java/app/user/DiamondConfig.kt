package app.user

/**
 * Diamond thresholds of calls.
 */
object DiamondConfig {
    // A call needs a positive balance: at least one diamond.
    private const val MINIMUM_BALANCE = 1

    /** The balance (in diamonds) an incoming call needs before it is answered. */
    fun getMinimumBalance(): Int = MINIMUM_BALANCE
}
