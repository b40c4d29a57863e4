package app.onboarding

// The new onboarding flow's events that EmitDispatcher (kinds 6 and 7) turns into moves on
// OnboardingNewFlowActivity's back stack, beside PersistLifestyle / NavigateNext and the Persist* events.

/** The health step's answer asks for another try: the host pushes [FlowStateRetry]. */
data object SyncStepOwner : OnboardingNewLifestyleUiEvent

/** The host leaves the current step: the top of the back stack is popped. */
data object PaywallViewModel : PersistAction

/** The daily records are loaded: the host pushes [FlowStateComplete] when its own check allows it. */
data object LoadDailyRecordsLambda : PersistAction
