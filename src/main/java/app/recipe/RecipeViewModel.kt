package app.recipe

/**
 * The recipe detail screen's view model under the name ContentRenderer2 casts it to: kind 2 (the
 * ingredient rows that RecipeDetailLazyContent builds) receives RecipeDetailLazyContent's
 * recipeDetailViewModel, a RecipeDescriptionViewModel.
 */
typealias RecipeViewModel = RecipeDescriptionViewModel
