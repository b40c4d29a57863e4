package app.paywall3

/**
 * Variant of the tracking paywall test; AppPreferences stores its value, and an unknown value
 * reads as AS_IS.
 */
enum class AbTestingTrackingPaywall(val value: String) {
    AS_IS("as_is"),
    A("a"),
    C("c")
}
