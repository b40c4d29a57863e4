/*
 * Handles a tap on an estimated nutrient value. It opens the estimate dialog, stores the tapped
 * text and unit in shared state, then logs the tap. Both branches write the same three states and
 * differ only in the section label sent to analytics: "nutrition facts" for index 0,
 * "micronutrients" for any other index. The source label is "belderia" or "recipe", taken from
 * recipeState.
 */
package app.calorie.macros

import androidx.compose.runtime.MutableState
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class NutrientEstimateDialogCallback(
    private val draletoAnalytics: AnalyticsLogger,
    private val showEstimateDialogState: MutableState<Boolean>,
    private val customEstimatedTextState: MutableState<String?>,
    private val customEstimatedUnitState: MutableState<String?>,
    private val recipeState: MutableState<RecipeUiState>,
    private val index: Int,
) : Function2<String?, String?, Unit> {
    override fun invoke(text: String?, unit: String?) {
        when (index) {
            0 -> {
                showEstimateDialogState.value = true
                customEstimatedTextState.value = text
                customEstimatedUnitState.value = unit
                // The tap is logged as "footer" only when both arguments are null, so invoke(null,
                // "g") still logs "value".
                draletoAnalytics.logMicrosEstimatedTap(
                    if (recipeState.value.isBelderiaRecipe()) "belderia" else "recipe",
                    "nutrition facts",
                    if (text == null && unit == null) "footer" else "value"
                )
            }

            else -> {
                showEstimateDialogState.value = true
                customEstimatedTextState.value = text
                customEstimatedUnitState.value = unit
                draletoAnalytics.logMicrosEstimatedTap(
                    if (recipeState.value.isBelderiaRecipe()) "belderia" else "recipe",
                    "micronutrients",
                    if (text == null && unit == null) "footer" else "value"
                )
            }
        }
    }
}
