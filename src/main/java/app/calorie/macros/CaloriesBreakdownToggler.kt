package app.calorie.macros

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * Starting from a set flag, the first run clears it. Only the second run reports the breakdown
 * visibility.
 */
class CaloriesBreakdownToggler(private val breakdownExpanded: MutableState<Boolean>, private val uiState: MutableState<RecipeUiState>) {
    fun run() {
        // A set flag is only cleared; the visibility change is not reported then
        if (breakdownExpanded.value) {
            breakdownExpanded.value = false
        } else {
            uiState.value.onCaloriesBreakdownVisibilityChange(uiState.value.isRecipeCalorieBreakdownVisible)
        }

    }
}
