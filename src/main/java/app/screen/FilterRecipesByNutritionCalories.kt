/*
 * Builds the recipe list for the selected filter items and posts it with its size to the page and
 * source states. It picks a base list, keeps recipes matching the planner selection, and applies
 * calorie, time and tag limits only when isFilterApplied is true; otherwise the matched recipes
 * are posted unchanged.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData

suspend fun RecipeSearchViewModel.FilterRecipesByNutritionCalories(filterData: FilterData) {

    val finalFilter = if (isFilterApplied) filterData else null

    // Seleccionar base según favoritesResponse
    val plannerItems: List<Recipe> =
        favoritesResponse?.favoritesToShow ?: selectedFilterItems

    // Seleccionar fuente según plannerFoodIds (lista)
    val allRecipes: List<PlannerFood> = if (plannerFoodIds == null) {
        // plannerFoodIds == null → usar recipeListState completa
        recipeListState.value!!
    } else {
        // plannerFoodIds != null → solo los elementos cuyo firestoreId está en plannerFoodIds
        recipeListState.value!!.filter { recipe -> recipe.firestoreId in plannerFoodIds!! }
    }

    // recipeListState must be set before this runs, since both branches above use !! on its value.
    val filtered = Recipe.filterLocalRecipesWithPlannerFoodsSelected(plannerItems,  allRecipes)

    if (finalFilter != null) {
        // Calories come from a nutrition label recomputed for the recipe's serving and number of
        // servings, so the same recipe can pass or fail depending on those values.
        val withNutritionFilter = filtered.filter { recipe ->

            recipe.fetchNutritionLabelCalculated(recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()).calories in finalFilter.rangeCalories.first..finalFilter.rangeCalories.second


            && recipe.preparationTime <= finalFilter.timeDuration
        }

        val finalList = filterRecipesByTags(withNutritionFilter, finalFilter)

        selectedPageState.postValue(finalList.size)
        selectedRecipeSource.postValue(finalList)

    } else {
        selectedPageState.postValue(filtered.size)
        // A new ArrayList is built from the matched recipes before posting.
        selectedRecipeSource.postValue(ArrayList(filtered))
    }
}
