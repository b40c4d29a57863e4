package onboardingflow

/**
 * An event of the new onboarding flow that its activity (OnboardingNewFlowActivity) handles; FINISH ends
 * the flow with RESULT_OK. Guess: only FINISH is named by a caller, so it is the only constant written.
 */
enum class OnboardingFlowEvent {
    /** The flow is complete: the activity finishes with RESULT_OK. */
    FINISH,
}
