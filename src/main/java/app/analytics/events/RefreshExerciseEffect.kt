/*
 * Carries out one save from the exercise editor, choosing it by the runtime type of action. Each
 * branch reads the editor state from planUpdater.editorStateFlow, passes the exercise or repeating
 * preference to a repository, then sends AcceptRequestAction; the daily record refresh comes last.
 */
package app.analytics.events

import app.glide.singletons.SaveRepetitiveExercise
import app.glide.singletons.SaveRepetitiveExerciseForDate
import app.glide.singletons.SaveSingleExercise
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import java.util.Date
import app.calories.ui.refreshDailyRecord

class RefreshExerciseEffect(
    val action: c_2,
    val planUpdater: ExerciseSearchViewModel,
    val date: Date,
    val dailyRecordId: String
) {
    suspend fun execute() {
        when (action) {
            is SaveSingleExercise -> {
                // This cast throws ClassCastException if the flow holds another state type, as do
                // the same casts below.
                val state = planUpdater.editorStateFlow.value as ExerciseUIState

                val exercise = state.exercise as SingleExercise

                planUpdater.dataRepository.saveExercise(date, listOf(exercise))
                planUpdater.eventChannel.trySend(AcceptRequestAction)
            }

            is SaveRepetitiveExercise -> {
                val state = planUpdater.editorStateFlow.value as ExerciseUIState
                // With no stored repeating preference this returns early, skipping both
                // AcceptRequestAction and the refresh.
                val repetitive = state.repetitiveExercisePreferencesInitial ?: return
                planUpdater.metricRepository.saveRepetitive(repetitive)
                planUpdater.eventChannel.trySend(AcceptRequestAction)
            }

            is SaveRepetitiveExerciseForDate -> {
                val state = planUpdater.editorStateFlow.value as ExerciseUIState
                val repetitive = state.repetitiveExercisePreferencesInitial ?: return
                planUpdater.workoutRepository.saveRepetitiveForDate(repetitive, date)
                planUpdater.eventChannel.trySend(AcceptRequestAction)
            }
        }
        // Also reached when action matches none of the three types, so the refresh runs even when
        // nothing was saved.
        planUpdater.refreshDailyRecord(dailyRecordId = dailyRecordId)
    }
}
