/*
 * Renders a compact nutrition panel for a food or recipe as a lazy-list item, with the same
 * index-based dispatch as FoodRecipeItemContent. Index 0 reads a FoodUiState and skips
 * AI-generated foods, and any other index reads a RecipeUiState. No spacer is emitted in either
 * branch. Both getters re-read `uiState.value` on each access.
 */
package app.calendar.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.calorie.macros.NutrientEstimateDialogCallback
import app.calorie.macros.SectionVisibilityAnalytics
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import app.calorie.macros.DefaultHeight

/**
 * `showMicronutrients` is forwarded as `isFoodTab` in both branches. Index 0 needs a FoodUiState
 * and any other index a RecipeUiState, or the getter cast throws.
 */
internal class NutritionItemContent(
    private val user: User,
    private val showMicronutrients: Boolean,
    recipeState: MutableState<*>,
    private val draletoAnalytics: AnalyticsLogger,
    private val showNutrientEstimateState: MutableState<Boolean>,
    private val customEstimatedTextState: MutableState<String?>,
    private val customEstimatedUnitState: MutableState<String?>,
    private val sectionState: MutableState<String?>,
    private val index: Int
) : @Composable
(LazyItemScope) -> Unit {
    /** The detail's state: a FoodUiState (index 0) or a RecipeUiState. */
    private val uiState: MutableState<*> = recipeState

    // uiState holds a FoodUiState for kind 0 and a RecipeUiState otherwise
    private val foodState: FoodUiState
        get() = uiState.value as FoodUiState

    // Shadows the constructor parameter, so uses in `invoke` read the current RecipeUiState
    // through this getter.
    private val recipeState: RecipeUiState
        get() = uiState.value as RecipeUiState

    @Composable
    override fun invoke(p1: LazyItemScope) {
        when (index) {
            // The `if` has no `else`, so an AI-generated food emits nothing for this item.
            0 -> if (!foodState.isGeneratedByAI) {
                // Passes fewer fields than the full panel: there is no kJ flag, country, calorie
                // label, serving size or macros order. The handlers get the literal 1 where
                // FoodRecipeItemContent passes 0.
                CompactNutritionPanel(
                    isLoading = foodState.isLoading,
                    hideKeyboard = foodState.hideKeyboard,
                    nutrientsTarget = foodState.nutrientsTarget,
                    nutritionalLabelCalculated = foodState.nutritionalLabelCalculated,
                    isPremium = user.isPremium,
                    forceUnlock = foodState.forceUnlock,
                    onEstimateWithAICallback = NutritionAnalyticsHandler(
                        draletoAnalytics,
                        showNutrientEstimateState,
                        customEstimatedTextState,
                        customEstimatedUnitState,
                        1
                    ),
                    navigateToPaywall = foodState.navigateToPaywall,
                    onShowNutrientsChange = CardExpandAnalyticsHandler(
                        draletoAnalytics, sectionState, 1
                    ),
                    isFoodTab = showMicronutrients
                )
            }

            else -> {
                val moreInfoCardHeight = DefaultHeight
                // The callback arguments are positional. Matching the named call in
                // FoodRecipeItemContent, the last argument, 1, is `index`, and `uiState` is the
                // `recipeState` argument. SectionVisibilityAnalytics gets 2 here, where
                // FoodRecipeItemContent passes 1.
                CompactNutritionPanel(
                    isLoading = recipeState.isLoading,
                    hideKeyboard = recipeState.actionHideKeyboard,
                    nutrientsTarget = recipeState.nutrientsTarget,
                    nutritionalLabelCalculated = recipeState.nutritionalLabelCalculated,
                    isPremium = user.isPremium,
                    forceUnlock = recipeState.isRecipeUnlock,
                    onEstimateWithAICallback = NutrientEstimateDialogCallback(
                        draletoAnalytics,
                        showNutrientEstimateState,
                        customEstimatedTextState,
                        customEstimatedUnitState,
                        uiState as MutableState<RecipeUiState>,
                        1
                    ),
                    navigateToPaywall = recipeState.navigateToPaywall,
                    onShowNutrientsChange = SectionVisibilityAnalytics(
                        draletoAnalytics, sectionState, uiState as MutableState<RecipeUiState>, 2
                    ),
                    isFoodTab = showMicronutrients
                )
            }
        }
    }

}
