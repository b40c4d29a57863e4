/*
 * Rebuilds the recipe list for the current planner selection and posts it with its size. The base
 * is narrowed to ids in originalRecipes when set, and calorie, time and tag limits apply only
 * while isLoadingRecipes is true.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData

suspend fun RecipeSearchViewModel.FilterRecipesByCalories(filterData: FilterData) {

    val finalFilter = if (isLoadingRecipes) filterData else null

    // Items from a pending favorites response take priority over the selected planner items.
    val plannerItems: List<Recipe> =
        pendingFavoritesResponse?.favoritesToShow ?: selectedPlannerItems

    // recipeListState must already hold a list, or the !! throws.
    val allRecipes =
        if (originalRecipes == null) recipeListState.value!!
        else recipeListState.value!!.filter { it.firestoreId in originalRecipes!! }

    val filtered = Recipe.filterLocalRecipesWithPlannerFoodsSelected(plannerItems,  allRecipes)

    // Both bounds are inclusive: with rangeCalories (200, 600) and timeDuration 30, a 600-calorie
    // recipe taking 30 minutes is kept.
    if (finalFilter != null) {
        // SOLO AQUI se filtran calorías
        val withNutritionFilter = filtered.filter { recipe ->


            recipe.nutritionLabelCalculated.calories in
                    finalFilter.rangeCalories.first..finalFilter.rangeCalories.second


             && recipe.preparationTime <= finalFilter.timeDuration

        }

        val finalList = filterRecipesByTags(withNutritionFilter, finalFilter)

        selectedTabState.postValue(finalList.size)
        pendingRecipeSource.postValue(finalList)

    } else {
        // Sin filtro: NO tocar calorías
        selectedTabState.postValue(filtered.size)
        pendingRecipeSource.postValue(ArrayList(filtered))
    }
}
