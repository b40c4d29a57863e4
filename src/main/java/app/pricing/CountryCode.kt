package app.pricing

/**
 * The purchase country's multipliers that SubscriptionPurchaser applies to a trial's recurring
 * price before it reports Subscribe/StartTrial to Facebook: [familyMultiplier] for a family trial,
 * [individualMultiplier] otherwise. An empty or unknown region code falls back to [OTHERS].
 * Guess: no caller names a country entry or its figures, so only the fallback is written, with the
 * neutral multiplier 1.0 (the price is reported as it is).
 */
enum class CountryCode(val familyMultiplier: Double, val individualMultiplier: Double) {
    OTHERS(1.0, 1.0),
}
