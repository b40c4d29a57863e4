package app.measurement

/** The recipe detail sheet under the name most of its openers import. */
typealias RecipeBottomSheet = app.recipe.RecipeDescriptionBottomSheet
