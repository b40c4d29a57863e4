package com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass

/**
 * The user's Health Connect settings, as HealthConnectSettingsManager keeps them in its data
 * store: which kinds of data are synced with Health Connect, and whether synced exercise and
 * lifestyle activity count towards the daily activity goal. Exercise and lifestyle sync start on,
 * everything else off.
 */
data class HealthConnectPrefs(
    /** Set for users of older versions whose settings still need moving; null when never read. */
    val needMigrationForOldUsers: Boolean? = false,
    val isExerciseSyncEnabled: Boolean = true,
    val isExerciseAddToGoalEnabled: Boolean = false,
    val isLifestyleSyncEnabled: Boolean = true,
    val isLifestyleAddToGoalEnabled: Boolean = false,
    val isStepsEnabled: Boolean = false,
    val isWeightEnabled: Boolean = false,
    val isFatEnabled: Boolean = false,
    val isMeasuresEnabled: Boolean = false,
    val isSleepEnabled: Boolean = false,
    val isNutritionEnabled: Boolean = false,
    val isWaterEnabled: Boolean = false,
) {
    /** Whether any of the data that the progress tracker shows (body and day data) is synced. */
    val isAtLeatOneSyncOnForProgressTrackerScreen: Boolean
        get() = isStepsEnabled || isWeightEnabled || isFatEnabled || isMeasuresEnabled ||
            isSleepEnabled || isNutritionEnabled || isWaterEnabled

    /** Whether any kind of data at all is synced with Health Connect. */
    fun isAtLeatOneSyncOn(): Boolean =
        isExerciseSyncEnabled || isLifestyleSyncEnabled || isAtLeatOneSyncOnForProgressTrackerScreen
}
