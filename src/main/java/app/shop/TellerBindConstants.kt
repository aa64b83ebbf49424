/*
 * String keys for a teller bind type and a tip.
 */
package app.shop

object TellerBindConstants {
    const val bindTypeKey = "teller_bind_type"
    const val bindTipKey = "teller_bind_tip"
}
