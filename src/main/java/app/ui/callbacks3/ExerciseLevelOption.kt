package app.ui.callbacks3

/**
 * The exercise level picked on the onboarding resume screen (ProfileViewModel maps each to a
 * PhysicalActivityLevel): a level from sedentary to extreme, the exercise that Health Connect
 * syncs, or the level chosen before.
 */
enum class ExerciseLevelOption {
    SEDENTARY,
    LIGHT,
    MODERATE,
    HIGH,
    EXTREME,
    HEALTH_CONNECT,
    PREVIOUS,
}
