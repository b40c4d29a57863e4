package app.calorie.macros

/**
 * The click listener of a recipe's image views as RecipeImageFactory and RecipeDetailActions build it
 * (view model, ui state, image url, image view, click type): [ImageClickListener], which has that shape.
 */
typealias RecipeImageClickListener = ImageClickListener
