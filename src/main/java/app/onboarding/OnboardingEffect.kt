package app.onboarding

/**
 * The one-off effects of the new onboarding's goal step ([OnboardingViewModel.effects]): a goal
 * was picked ([ProceedInput]); then either onboarding is complete for it ([CompleteOnboarding],
 * keeping the weight) or the next step follows ([NavigateNext]); [OnboardingDone] ends the flow.
 */
sealed interface OnboardingEffect

/** The user picked [goal]. */
data class ProceedInput(val goal: String) : OnboardingEffect

/** [goal] needs no more answers: onboarding is complete. */
data class CompleteOnboarding(val goal: String) : OnboardingEffect

/** [goal] goes on to the next step. */
data class NavigateNext(val goal: String) : OnboardingEffect

/** The flow is done. */
data object OnboardingDone : OnboardingEffect
