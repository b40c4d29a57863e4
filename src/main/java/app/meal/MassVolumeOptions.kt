package app.meal

/**
 * The body goal stored as the new onboarding's massVolumeSelected (OnboardingNewFlowScreen):
 * [GAIN_MASS] for the hypertrophy objective, [FIT] for the others.
 */
enum class MassVolumeOptions {
    GAIN_MASS,
    FIT,
}
