package app.premium

/**
 * A premium feature that the plan screens upsell when a user without premium reaches for it
 * (ComposeLambda case 17 hands [NUTRITION_SCORE] to its upsell callback, as the paywall is opened
 * with "NUTRITION_SCORE" elsewhere). Guess: only the feature the callers name is listed.
 */
enum class PremiumFeature {
    NUTRITION_SCORE
}
