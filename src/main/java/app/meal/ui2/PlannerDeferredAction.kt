/*
 * Runs planner actions that take no argument against PlanViewModel, reading two State values whose
 * expected types change with kind. The actions are adding a custom note tag, closing the plan
 * dialog and reloading the day, and opening a blank note for the active daily record.
 */
package app.meal.ui2

import app.plan.coroutines.PlanViewModel
import app.planner.PlanDialogState
import app.planner.PlanUIState
import app.notes.ui.NoteTagKind
import app.notes.ui.NotesUIState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import kotlinx.coroutines.flow.update
import java.util.Date
import java.util.UUID
import androidx.compose.runtime.State

// One class for several planner callbacks; kind picks the body that runs.
class PlannerDeferredAction(
    val viewModel: PlanViewModel,
    val stateDelegate: State<*>,
    val planUiStateDelegate: State<*>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Needs a user, or nothing is added. The id joins the user id, a fixed marker and
                // a random UUID, so two taps with the same text still give distinct ids.
                val currentUser = (stateDelegate.value as PlanUIState).user ?: return
                val currentState = planUiStateDelegate.value as NotesUIState
                val customTag = NoteTag.CustomTag(
                    "${currentUser.userID}_custom_tag_${UUID.randomUUID()}",
                    currentState.customTagIcon,
                    currentState.customTagText.trim().toString(),
                    "custom",
                    Date(),
                )
                // The whole list, old tags plus the new one, is sent to updateCustomNoteTags.
                viewModel.updateCustomNoteTags(currentUser.customNoteTags.plus(customTag))
            }
            1 -> {
                // The dialog is hidden before the reload starts; the reload is skipped when there
                // is no active daily record.
                val closedState = (stateDelegate.value as PlanDialogState).copy(isVisible = false)
                viewModel.planDialogState.update { closedState }
                val currentDailyRecordId = (planUiStateDelegate.value as PlanUIState)
                    .activeDailyrecord
                    ?.dailyRecordID
                if (currentDailyRecordId != null) {
                    viewModel.loadDailyRecord(currentDailyRecordId)
                }
            }
            else -> {
                // Resets body, tags and note kind so a new note starts empty; nothing changes
                // without an active record.
                val currentState = stateDelegate.value as NotesUIState
                (planUiStateDelegate.value as PlanUIState).activeDailyrecord?.let { activeItem ->
                    viewModel.setNotesUiState(
                        currentState.copy(
                            noteDailyRecord = activeItem,
                            addNoteState = NoteTagKind.DEFAULT,
                            noteBody = "",
                            tags = emptyList(),
                        )
                    )
                }
            }
        }
    }
}
