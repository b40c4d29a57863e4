/*
 * Publishes the list's current scroll-in-progress flag to the view model on every call, then hides
 * the keyboard only when the hideKeyboardOnDrag option is on and isDraggedByUser is set.
 */
package app.calorie.macros

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class HideKeyboardOnDrag(private val viewModel: RecipeDescriptionViewModel, private val lazyListState: LazyListState, private val hideKeyboardOnDrag: Boolean, private val uiState: MutableState<RecipeUiState>, private val isDraggedByUser: MutableState<Boolean>) {
    fun run() {
        // The new state is built from the locally held snapshot with only isScrollInProgress
        // replaced.
        val currentState = uiState.value.copy(isScrollInProgress = lazyListState.isScrollInProgress)
        viewModel.setUiState(currentState)
        Log.d("RecipeScroll", "isDraggedByUser -> ${isDraggedByUser.value}")
        if (hideKeyboardOnDrag) {
            if (isDraggedByUser.value) {
                uiState.value.actionHideKeyboard()
            }
        }
    }
}
