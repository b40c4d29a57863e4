/*
 * Turns the current sync UI state into the content state used for display: load reads the state
 * once and writes resultState, setting it to null when there is no state or no exercise.
 */
package app.sync.state

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ExerciseStateLoader(
    private val state: State<ExerciseSyncUIState?>,
    private val context: Context,
    private val resultState: MutableState<ExerciseSyncContentState?>
) {
    suspend fun load() {
        resultState.value = state.value?.exercise?.run {
            // This key is used only for the icon lookup below.
            val key = RangeCalculator.getExerciseKey(typeExerciseHealth)
            // An empty name falls back to one derived from the type, and any override of burned
            // calories marks the exercise as modified.
            ExerciseSyncContentState(
                exerciseName = name.takeIf { it.isNotEmpty() }
                    ?: RangeCalculator.getExerciseName(context, typeExerciseHealth),
                // Fallback drawable when the exercise type has no mapped icon
                exerciseDrawableId = ExerciseIconMap.byKey[key]?.drawableId
                    ?: 2131232093,
                minutes = minutes,
                isKJ = state.value?.isKJ ?: false,
                isModifiedExercise = overrideBurnedCalories != null,
                isNeatExercise = typeExerciseHealth == "neat"
            )
        }
    }
}
