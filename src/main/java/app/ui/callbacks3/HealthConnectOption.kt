package app.ui.callbacks3

/**
 * The exercise level picked in the activity level settings: how many days a week the user
 * trains, no level at all, or the exercise that Health Connect syncs
 * (ActivityLevelMapper.exerciseOptionFromCode reads it from its stored code).
 */
enum class HealthConnectOption {
    DONT_EXERCISE,
    DAYS_1_2,
    DAYS_3_4,
    DAYS_5_6,
    DAILY,
    DONT_USE_EXERCISE_LEVEL,
    HEALTH_CONNECT,
}
