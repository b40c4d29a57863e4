package app.meal

/**
 * The special offer that the paywall opens with (the intent extra "SPECIAL_OFFER"): for a heavy
 * user, for a user who comes back, or after a completed day.
 */
enum class SpecialOffer {
    HEAVY_USER,
    COMEBACK,
    DAY_COMPLETED,
}
