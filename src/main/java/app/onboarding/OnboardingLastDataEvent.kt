package app.onboarding

/** The one-off events of the goal ("last data") screen that [GoalViewModel] emits. */
sealed interface OnboardingLastDataEvent {
    /** Open the weight picker on the stored profile. */
    data object DefaultProfile : OnboardingLastDataEvent

    /** Open the target picker on [value], the suggested target as a display text. */
    data class NamedProfile(val value: String) : OnboardingLastDataEvent

    /** Show the summary of [draft]. */
    data class ShowSummary(val draft: OnboardingNewLastDataDraft) : OnboardingLastDataEvent

    /** Start the plan calculation for these answers. */
    data class StartLoading(
        val goalType: String,
        val currentWeight: Double,
        val targetWeight: Double?,
        val pace: String,
    ) : OnboardingLastDataEvent

    /** The screen is done with [draft]. */
    data class Completed(val draft: OnboardingNewLastDataDraft) : OnboardingLastDataEvent
}
