/*
 * Composes showNoteTagsScreen from arguments captured at construction: the user, the NotesUIState,
 * three action callbacks and the navigation callbacks. This wrapper lets the call be passed around
 * as a (Composer, Int) -> Unit. The file-level Suppress allows the call to updateChangedFlags,
 * which the Compose runtime does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.notes.ui

import androidx.compose.runtime.Composer
import app.meal.ui2.ExerciseActionHandler
import app.meal.ui2.PlannerActionLambda
import app.plan.coroutines.PlanViewModelCallbacks
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

class UiStateLambda (
    private val user: User,
    private val uiState: NotesUIState,
    private val callback1: ExerciseActionHandler,
    private val callback2: PlannerActionLambda,
    private val callback3: ExerciseActionHandler,
    private val navigation: PlanViewModelCallbacks,
    // Not read by the lambda
    changedFlags: Int,
    private val caseIndex: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed mask is ignored. Both caseIndex branches make the same call, passing
     * updateChangedFlags(1) as the screen's mask, and the wrapper itself receives 0.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        when(caseIndex) {
            0 -> showNoteTagsScreen(user, uiState, callback1, callback2, callback3, navigation,  composer, updateChangedFlags(1))
            else -> showNoteTagsScreen(user, uiState, callback1, callback2, callback3, navigation,  composer, updateChangedFlags(1))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
