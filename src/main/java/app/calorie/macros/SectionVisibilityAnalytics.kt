/*
 * Reports that a recipe section was opened or closed. The index picks the section, a true view
 * records the section's key in sectionState, and every call logs the section label with the view
 * flag. The keys written match the item keys of the recipe detail list, such as
 * "cardMainNutrients".
 */
package app.calorie.macros

import androidx.compose.runtime.MutableState
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class SectionVisibilityAnalytics(
    private val draletoAnalytics: AnalyticsLogger,
    private val sectionState: MutableState<String?>,
    private val recipeState: MutableState<RecipeUiState>,
    private val index: Int,
) : Function1<Boolean, Unit> {
    override fun invoke(view: Boolean) {
        when (index) {
            0 -> {
                // A false view only logs, so closing cooking steps leaves sectionState at whatever
                // was set last, for example still "cookingSteps".
                if (view) sectionState.value = "cookingSteps"
                // Belderia recipes and regular recipes log to separate analytics events with the same
                // section label.
                if (recipeState.value.isBelderiaRecipe()) draletoAnalytics.logBelderiaSectionsTap("cooking steps", view)
                else draletoAnalytics.logRecipesSectionsTap("cooking steps", view)
            }

            1 -> {
                if (view) sectionState.value = "cardMainNutrients"
                if (recipeState.value.isBelderiaRecipe()) draletoAnalytics.logBelderiaSectionsTap("nutrition facts", view)
                else draletoAnalytics.logRecipesSectionsTap("nutrition facts", view)
            }

            2 -> {
                if (view) sectionState.value = "cardMicronutrients"
                if (recipeState.value.isBelderiaRecipe()) draletoAnalytics.logBelderiaSectionsTap("micronutrients", view)
                else draletoAnalytics.logRecipesSectionsTap("micronutrients", view)
            }

            else -> {
                // Index 3 and above, and any negative index, report ingredients and allergens.
                if (view) sectionState.value = "ingredients_allergens"
                if (recipeState.value.isBelderiaRecipe()) draletoAnalytics.logBelderiaSectionsTap("ingredients & allergens", view)
                else draletoAnalytics.logRecipesSectionsTap("ingredients & allergens", view)
            }
        }
    }
}
