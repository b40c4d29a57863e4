package app.recipevm

/**
 * The recipe detail view model under the name app.plan2.ContentLambda kind 5 casts its state to:
 * RecipeDetailLazyContent builds that kind with its app.recipe.RecipeDescriptionViewModel.
 */
typealias RecipeViewModel = app.recipe.RecipeDescriptionViewModel
