/*
 * Immutable holder pairing a SyncExercise with a state value, isKJ flag, calories text and a
 * loading flag, false by default.
 */
package app.sync.state

import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SyncExercise

data class ExerciseSyncUIState(
    val state: g_2,
    val exercise: SyncExercise,
    val isKJ: Boolean,
    val caloriesText: String,
    val isLoading: Boolean = false
)
