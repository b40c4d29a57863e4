package status

/**
 * Whether the onboarding draft's step is at rest or working ([app.onboarding.AboutYouViewModel]'s
 * stepState); while it is [LOADING] the new flow's screen shows its loading layer.
 */
enum class StepStatus {
    IDLE,
    LOADING,
}
