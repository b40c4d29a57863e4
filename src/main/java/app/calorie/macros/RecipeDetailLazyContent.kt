/*
 * Fills the recipe detail lazy list with a fixed run of items, and the call order is their order
 * on screen. The run is: header, recipe header, macros, insights, macro dashboard, ingredients
 * header, one row per food, then cooking steps, the two nutrient cards, ingredients and allergens,
 * and the feedback block. Every item renderer gets the same recipeState, and several also share
 * sectionState and the estimate-dialog states. A change to one of those states is therefore seen
 * by every item that reads it.
 */
package app.calorie.macros

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.meal.ui.ContentRenderer2
import app.sync3.AnalyticsLogger
import app.recipe.RecipeDescriptionViewModel
import app.ui.callbacks2.ComposeLambda
import app.ui.composables.FoodScreenLambda
import app.ui.composables._MainScreeen
import app.plan2.ContentLambda
import app.swipe.MultiLambdaDispatcher
import app.calendar.selection.FoodRecipeItemContent
import app.calendar.selection.IngredientsAllergensLambda
import app.calendar.selection.MultiCaseLambda
import app.calendar.selection.NutritionItemContent
import app.group2.ListItemTypeProvider
import app.pending.ComposeContentLambda
import app.pending.EmptyComposableLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import belderia.BelderiaViewModel

class RecipeDetailLazyContent(
    private val recipeDetailViewModel: RecipeDescriptionViewModel,
    private val imageState: BelderiaViewModel,
    private val recipeState: MutableState<RecipeUiState>,
    private val percentageState: MutableState<Boolean>,
    private val user: User,
    private val recipeId: String,
    private val boxScope: BoxWithConstraintsScope,
    private val showCookingSteps: Boolean,
    private val draletoAnalytics: AnalyticsLogger,
    private val sectionState: MutableState<String?>,
    private val showNutrientEstimateState: MutableState<Boolean>,
    private val customEstimatedTextState: MutableState<String?>,
    private val customEstimatedUnitState: MutableState<String?>,
    private val showMicronutrients: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        // The string keys let the list keep each item's state when items move. Keys must stay
        // unique within the list, so a new item needs a key not used here or by the food rows.
        item(key = "headerContent", content = _MainScreeen(recipeDetailViewModel, imageState, recipeState, percentageState, 21))
        // Index 1 draws RecipeHeader. The ingredients header below uses index 2, which falls
        // through to ServingsInfo.
        item(key = "mainContent", content = RecipeItemContent(recipeDetailViewModel, recipeState, 1))
        item(key = "macrosContent", content = ContentLambda(recipeDetailViewModel, user, recipeState, 5))
        item(key = "insights", content = FoodScreenLambda(recipeState, 15))
        item(key = "macroDashboard", content = FoodScreenLambda(recipeState, 16))
        item(key = "ingredientsHeader", content = RecipeItemContent(recipeDetailViewModel, recipeState, 2))
        // The list is read once per build, so the count and the key, type and content providers
        // all see the same list and size.
        val foodList = recipeState.value.foodList
        items(
            count = foodList.size,
            key = MultiCaseLambda(27, MultiLambdaDispatcher(20), foodList),
            contentType = ListItemTypeProvider(foodList, 9),
            itemContent = ContentRenderer2(foodList, recipeDetailViewModel, user, recipeId, boxScope, recipeState, 2)
        )
        // Items without a key, like this one and the last two, are keyed by their position.
        item(content = ComposeContentLambda(7, boxScope, recipeState))
        item(key = "cookingSteps", content = ComposeLambda(showCookingSteps, recipeDetailViewModel, recipeState, draletoAnalytics, sectionState, 8))
        // Both nutrient cards receive the same dialog and section states, each with index 1. Only
        // the micronutrients card also gets showMicronutrients.
        item(
            key = "cardMainNutrients",
            content = FoodRecipeItemContent(
                user = user,
                recipeState = recipeState,
                draletoAnalytics = draletoAnalytics,
                showNutrientEstimateState = showNutrientEstimateState,
                customEstimatedTextState = customEstimatedTextState,
                customEstimatedUnitState = customEstimatedUnitState,
                sectionState = sectionState,
                index = 1
            )
        )
        item(
            key = "cardMicronutrients",
            content = NutritionItemContent(
                user = user,
                showMicronutrients = showMicronutrients,
                recipeState = recipeState,
                draletoAnalytics = draletoAnalytics,
                showNutrientEstimateState = showNutrientEstimateState,
                customEstimatedTextState = customEstimatedTextState,
                customEstimatedUnitState = customEstimatedUnitState,
                sectionState = sectionState,
                index = 1
            )
        )
        // This item gets sectionState and analytics but none of the estimate-dialog states.
        item(key = "ingredients_allergens", content = IngredientsAllergensLambda(recipeState, user, draletoAnalytics, sectionState))
        // Index 0 draws the feedback block, which appears only for AI-generated, non-Belderia
        // recipes.
        item(content = RecipeItemContent(recipeDetailViewModel, recipeState, 0))
        item { EmptyComposableLambda() }
    }
}
