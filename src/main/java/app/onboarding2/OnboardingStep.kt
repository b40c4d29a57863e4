package app.onboarding2

/** The step the report flow shows: the reason list, then the screen that thanks for the report. */
enum class OnboardingStep {
    Selection,
    Completed,
}
