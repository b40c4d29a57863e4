/*
 * Hides the keyboard held by the current FoodUiState, but only when the triggering scroll came
 * from a user drag that is still reported as active.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import app.compose3.logFlag
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState

class KeyboardHideEffect(
    private val fromUserDrag: Boolean,
    private val isDraggedByUser: MutableState<Boolean>,
    private val uiState: MutableState<FoodUiState>
) {
    suspend operator fun invoke() {
        "isDraggedByUser -> ".logFlag("RecipeScroll", isDraggedByUser.value)
        // fromUserDrag is fixed when the effect is built, while isDraggedByUser is read fresh on
        // each invocation; both must be true.
        if (fromUserDrag && isDraggedByUser.value) {
            uiState.value.hideKeyboard()
        }
    }
}
