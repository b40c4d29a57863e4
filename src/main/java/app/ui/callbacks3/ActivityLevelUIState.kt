/*
 * Snapshot of the activity-level screen, in which exerciseOption may be null but lifestyleOption
 * is always set.
 */
package app.ui.callbacks3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences

data class ActivityLevelUIState(
    val isPremium: Boolean,
    val isMale: Boolean,
    val exerciseOption : HealthConnectOption?,
    val lifestyleOption : LifeStyle,
    val exercisePreferences : ExercisePreferences
)
