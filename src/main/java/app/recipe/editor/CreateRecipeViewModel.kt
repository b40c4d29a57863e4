package app.recipe.editor

/** The recipe editor's view model, written once as [recipes.CreateRecipeViewModel]. */
typealias CreateRecipeViewModel = recipes.CreateRecipeViewModel
