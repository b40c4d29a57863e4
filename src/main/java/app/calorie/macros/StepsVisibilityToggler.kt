package app.calorie.macros

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * Starting from a set flag, the first run clears it. Only the second run reports the steps
 * visibility.
 */
class StepsVisibilityToggler(private val stepsExpanded: MutableState<Boolean>, private val uiState: MutableState<RecipeUiState>) {
    fun run() {
        // A set flag is only cleared; the visibility change is not reported then
        if (stepsExpanded.value) {
            stepsExpanded.value = false
        } else {
            uiState.value.onStepsVisibilityChange(uiState.value.isRecipeCookingStepsVisible)
        }
    }
}
