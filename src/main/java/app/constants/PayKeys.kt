/*
 * Holds two payment string keys, each equal to its constant name.
 */
package app.constants

object PayKeys {
    // 支付
    const val PAY_MODE_KEY = "PAY_MODE_KEY"
    const val PICK_COUPON_KEY = "PICK_COUPON_KEY"
}
