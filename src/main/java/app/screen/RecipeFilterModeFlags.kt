package app.screen

/**
 * The names RecipeFilterSheet sets its mode flag by: the favourites filter is on while
 * isFilterApplied is (FilterRecipesByNutritionCalories applies the sheet's filter only then), the
 * my-recipes filter while isLoadingRecipes is (FilterRecipesByCalories); RecipesResultListener
 * raises the same two flags from the sheet's result.
 */
var RecipeSearchViewModel.isFavoritesFilter: Boolean
    get() = isFilterApplied
    set(value) { isFilterApplied = value }

var RecipeSearchViewModel.isMyRecipesFilter: Boolean
    get() = isLoadingRecipes
    set(value) { isLoadingRecipes = value }
