package app.onboarding

/**
 * The argument keys OnBoardingFragment reads its launch arguments by: whether the stored answers are
 * restored, and where a paywall incentive came from (its source and the screen that triggered it).
 * Guess: each key's value is its own name; no file in the tree puts these arguments yet.
 */
object MealPlanConstants {
    const val FORCE_RESTORE_ONBOARDING_ARGUMENT = "FORCE_RESTORE_ONBOARDING_ARGUMENT"
    const val PAYWALL_INCENTIVE_SOURCE_ARGUMENT = "PAYWALL_INCENTIVE_SOURCE_ARGUMENT"
    const val PAYWALL_INCENTIVE_TRIGGER_SCREEN_HINT_ARGUMENT = "PAYWALL_INCENTIVE_TRIGGER_SCREEN_HINT_ARGUMENT"
}
