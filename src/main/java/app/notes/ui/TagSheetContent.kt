/*
 * Holds what a tag-editing sheet needs. When invoked inside a column, it passes that state to
 * showTagsEditor with the tag currently held in tagState.
 */
package app.notes.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import animation.UiAction
import app.meal.ui2.ExerciseActionHandler
import app.meal.ui2.PlannerActionLambda
import app.plan2.PlannerStateSetter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class TagSheetContent(
    val user: User,
    val viewModel: NotesUIState,
    val stateOne: PlannerActionLambda,
    val stateTwo: ExerciseActionHandler,
    val tagState: MutableState<NoteTag.CustomTag?>,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: ExerciseActionHandler,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // tagState.value is read during composition, so a change to it recomposes this call. The
        // setter is remembered without keys, so it keeps wrapping the first tagState for as long
        // as this call stays in the composition.
        showTagsEditor(
            user,
            viewModel,
            tagState.value,
            UiAction(scope, sheetState, onDismiss, 5),
            stateOne,
            stateTwo,
            remember { PlannerStateSetter(tagState as MutableState<Any?>, 8) },
        )
    }
}
