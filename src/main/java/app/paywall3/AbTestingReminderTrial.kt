package app.paywall3

/**
 * Variant of an A/B test; AppPreferences stores its value, and an unknown value reads as AS_IS.
 */
enum class AbTestingReminderTrial(val value: String) {
    AS_IS("as_is")
}
