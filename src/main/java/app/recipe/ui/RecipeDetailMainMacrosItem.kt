/*
 * Holds a fixed id for the main macros item of a recipe detail.
 */
package app.recipe.ui

data class RecipeDetailMainMacrosItem(val id: String = "MainMacrosItem")
