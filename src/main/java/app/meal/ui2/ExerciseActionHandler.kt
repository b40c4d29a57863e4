/*
 * Turns an integer id into one action on a PlanViewModel and runs it each time the handler is
 * invoked as a no-argument callback. Ids 0 to 3 copy the held NotesUIState with some fields
 * changed and push it back. Ids 4 and 5 clear the exercise-sync state's inner state. Id 6, id 7
 * and every other id start an IO coroutine on the view model's scope. The State's value is read on
 * each call, not at construction, so the handler always acts on the current value.
 */
package app.meal.ui2

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.notes.ui.NotesUIState
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.SaveBurnedCalories
import app.plan.coroutines.syncExercise
import app.plan.coroutines.syncExerciseSaver
import app.sync.state.ExerciseSyncUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs the notes or exercise-sync action selected by id
class ExerciseActionHandler(
    val viewModel: PlanViewModel,
    val state: State<*>,
    val id: Int,
) : () -> Unit {

    /**
     * Takes the same arguments in a different order and delegates, so both forms build an
     * identical handler.
     */
    constructor(state: State<*>, viewModel: PlanViewModel, id: Int) : this(viewModel, state, id)

    override fun invoke() {
        val b = viewModel
        val c = state
        // Ids 0 to 3 cast the value to a non-null NotesUIState and fail if it holds another type
        // or null. Ids 4 and up use a nullable ExerciseSyncUIState cast instead.
        when (id) {
            0 -> {
                b.setNotesUiState(
                    (c.value as NotesUIState).copy(
                        isDeleting = false,
                    )
                )
            }
            1 -> {
                b.setNotesUiState(
                    (c.value as NotesUIState).copy(
                        notesActionDelete = true,
                    )
                )
            }
            2 -> {
                b.setNotesUiState(
                    (c.value as NotesUIState).copy(
                        notesActionDelete = false,
                        emoji = "\u2b50\ufe0f",
                        idea = "",
                    )
                )
            }
            3 -> {
                b.setNotesUiState(
                    (c.value as NotesUIState).copy(
                        notesActionIdea = false,
                    )
                )
            }
            4 -> {
                // When the value is null, the safe call yields null and null itself is passed to
                // updateExerciseSyncState. Id 5 behaves identically.
                b.updateExerciseSyncState((c.value as ExerciseSyncUIState?)?.copy(state = null))
            }
            5 -> {
                b.updateExerciseSyncState((c.value as ExerciseSyncUIState?)?.copy(state = null))
            }
            6 -> {
                (c.value as ExerciseSyncUIState?)?.let {
                    val exercise = it.exercise
                    val d = it.caloriesText
                    val v = b.viewModelScope
                    // The calories text goes on unparsed together with isKJ. The job runs on
                    // Dispatchers.IO, inside viewModelScope, so clearing the view model cancels
                    // it.
                    v.launch(Dispatchers.IO, block = SaveBurnedCalories(d, it.isKJ, b, exercise))
                }
            }
            7 -> {
                val k = (c.value as ExerciseSyncUIState?)
                k?.let {
                    val exercise = it.exercise
                    val v = b.viewModelScope
                    // Nothing is launched when the sync state is null; the same holds for id 6 and
                    // the else branch.
                    v.launch(Dispatchers.IO) { syncExerciseSaver(b, exercise, true) }
                }
            }
            else -> {
                (c.value as ExerciseSyncUIState?)?.let {
                    // Reached by any id outside 0 to 7, including negative ids.
                    val exercise = it.exercise
                    val v = b.viewModelScope
                    v.launch(Dispatchers.IO) { syncExercise(b, exercise) }
                }
            }
        }
    }
}
