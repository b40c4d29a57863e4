/*
 * Defers drawing of the notes screen: invoking it inside composition emits NotesScreen with the
 * held notes and plan state, toast state, language and callbacks. The navigator field is passed
 * through as toastState and onTagSelected as onNoteClick, so that handler receives the tapped
 * note's daily record.
 */
package app.notes.ui

import androidx.compose.runtime.Composable
import app.format.ToastState
import app.planner.PlanUIState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class NotesPlanLambda(
    private val mode: Int,
    private val notesUIState: NotesUIState,
    private val planUIState: PlanUIState,
    private val navigator: ToastState,
    private val language: String,
    private val onPrimaryClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onTagSelected: (DailyRecord) -> Unit
){
    @Composable
    operator fun invoke() {
        // Every mode value produces the identical NotesScreen call.
        when (mode) {
            0 -> NotesScreen(
                notesUIState = notesUIState,
                planUIState = planUIState,
                toastState = navigator,
                language = language,
                onPrimaryClick = onPrimaryClick,
                onDismiss = onDismiss,
                onNoteClick = onTagSelected
            )
            else -> {
                NotesScreen(
                    notesUIState = notesUIState,
                    planUIState = planUIState,
                    toastState = navigator,
                    language = language,
                    onPrimaryClick = onPrimaryClick,
                    onDismiss = onDismiss,
                    onNoteClick = onTagSelected
                )
            }
        }
    }
}
