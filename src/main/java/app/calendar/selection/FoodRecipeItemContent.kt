/*
 * Renders the nutrition section of a food or recipe detail as one lazy-list item, choosing the
 * data source by `index`. Index 0 reads a FoodUiState and returns early for AI-generated foods.
 * Every other index reads a RecipeUiState and hands the same MutableState to the recipe callbacks
 * so they can read and change it. Both getters re-read `uiState.value` on each access, so each
 * recomposition sees the current state.
 */
package app.calendar.selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calorie.macros.DefaultHeight
import app.calorie.macros.NutrientEstimateDialogCallback
import app.calorie.macros.SectionVisibilityAnalytics
import app.sync3.AnalyticsLogger
import app.user.isRecipeEligible
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * The caller must pair `index` with the matching state type: 0 needs a FoodUiState, and anything
 * else needs a RecipeUiState. A mismatch throws ClassCastException at the first getter read in
 * `invoke`. `recipeState` is only a constructor parameter and is stored as `uiState`.
 */
internal class FoodRecipeItemContent(
    private val user: User,
    recipeState: MutableState<*>,
    private val draletoAnalytics: AnalyticsLogger,
    private val showNutrientEstimateState: MutableState<Boolean>,
    private val customEstimatedTextState: MutableState<String?>,
    private val customEstimatedUnitState: MutableState<String?>,
    private val sectionState: MutableState<String?>,
    private val index: Int,
) : @Composable (LazyItemScope) -> Unit {
    /** The detail's state: a FoodUiState (index 0) or a RecipeUiState. */
    private val uiState: MutableState<*> = recipeState
    // uiState holds a FoodUiState for kind 0 and a RecipeUiState otherwise
    private val foodState: FoodUiState
        get() = uiState.value as FoodUiState

    /**
     * The property shares its name with the constructor parameter. Inside `invoke` the name
     * resolves to this getter and not to the raw MutableState.
     */
    private val recipeState: RecipeUiState
        get() = uiState.value as RecipeUiState

    /**
     * Emits at most one panel. A recipe item also gets a leading spacer, and an AI-generated food
     * emits nothing.
     */
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Only 0 selects the food branch. Any other value, including negatives, selects the recipe
        // branch.
        when (index) {
            0 -> {
                // Returning early from the composable leaves this item empty, so AI-generated
                // foods show no nutrition panel.
                if (foodState.isGeneratedByAI) return
                // Every argument except `isPremium` comes from the food state, including the kJ
                // flag and country. The analytics handlers get the literal 0, while
                // NutritionItemContent passes 1 for the same handlers.
                NutritionPanel(
                    isLoading = foodState.isLoading,
                    nutritionalLabelCalculated = foodState.nutritionalLabelCalculated,
                    isPremium = user.isPremium,
                    forceUnlock = foodState.forceUnlock,
                    isKJ = foodState.isKJ,
                    userCountry = foodState.userCountry,
                    labelCaloriesOrKj = foodState.labelCaloriesOrKj,
                    realServingSize = foodState.realServingSize,
                    macrosOrder = foodState.macrosOrder,
                    nutrientsTarget = foodState.nutrientsTarget,
                    hideKeyboard = foodState.hideKeyboard,
                    navigateToPaywall = foodState.navigateToPaywall,
                    onEstimateWithAICallback = NutritionAnalyticsHandler(
                        draletoAnalytics,
                        showNutrientEstimateState,
                        customEstimatedTextState,
                        customEstimatedUnitState,
                        0
                    ),
                    onShowNutrientsChange = CardExpandAnalyticsHandler(
                        draletoAnalytics,
                        sectionState,
                        0
                    )
                )
            }

            else -> {
                // The 14dp gap is added only above recipe panels, so food panels start flush.
                Spacer(modifier = Modifier.size(14.dp))
                val moreInfoCardHeight = DefaultHeight
                // Unlike the food branch, `isKJ` comes from `isRecipeEligible(user)` and
                // `userCountry` from the user, not from the recipe state. The two callbacks
                // receive `uiState` cast to `MutableState<RecipeUiState>`. Generics are erased at
                // runtime, so the cast itself performs no type check.
                NutritionPanel(
                    isLoading = recipeState.isLoading,
                    nutritionalLabelCalculated = recipeState.nutritionalLabelCalculated,
                    isPremium = user.isPremium,
                    forceUnlock = recipeState.isRecipeUnlock,
                    isKJ = isRecipeEligible(user),
                    userCountry = user.country,
                    labelCaloriesOrKj = recipeState.kcalToShow,
                    realServingSize = recipeState.recipeServingDescription,
                    macrosOrder = recipeState.macrosOrder,
                    nutrientsTarget = recipeState.nutrientsTarget,
                    isBelderiaRecipe = recipeState.isBelderiaRecipe(),
                    hideKeyboard = recipeState.actionHideKeyboard,
                    navigateToPaywall = recipeState.navigateToPaywall,
                    onEstimateWithAICallback = NutrientEstimateDialogCallback(
                        draletoAnalytics = draletoAnalytics,
                        showEstimateDialogState = showNutrientEstimateState,
                        customEstimatedTextState = customEstimatedTextState,
                        customEstimatedUnitState = customEstimatedUnitState,
                        recipeState = uiState as MutableState<RecipeUiState>,
                        index = 0
                    ),
                    onShowNutrientsChange = SectionVisibilityAnalytics(
                        draletoAnalytics, sectionState, uiState as MutableState<RecipeUiState>, 1
                    )
                )
            }
        }
    }
}
