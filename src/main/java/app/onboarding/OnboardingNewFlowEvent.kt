package app.onboarding

/** An event that starts or drives the new onboarding flow ([Initialize] carries its starting data). */
interface OnboardingNewFlowEvent
