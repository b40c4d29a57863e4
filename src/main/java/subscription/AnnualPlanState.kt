package subscription

/**
 * Variant of the offer shown after the paywall; AppPreferences stores its value.
 */
enum class AnnualPlanState(val value: String) {
    AS_IS("as_is"),
    TO_BE("to_be")
}
