package app.paywall3

/**
 * Variant of the paywall test; AppPreferences stores its value, and an unknown value reads as
 * AS_IS.
 */
enum class PaywallVariant(val value: String) {
    AS_IS("as_is"),
    TOBE("tobe")
}
