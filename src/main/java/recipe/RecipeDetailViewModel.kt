package recipe

/**
 * The recipe detail's view model under the name the recipe composables import: the recipe
 * description view model, which the compiled recipe steps section is handed (ComposeActionLambda2
 * kind 13).
 */
typealias RecipeDetailViewModel = app.recipe.RecipeDescriptionViewModel
