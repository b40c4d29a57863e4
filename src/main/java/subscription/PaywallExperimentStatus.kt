package subscription

/**
 * Variant of the new paywall experiment; AppPreferences stores its value.
 */
enum class PaywallExperimentStatus(val value: String) {
    AS_IS("as_is"),
    TO_BE("to_be")
}
