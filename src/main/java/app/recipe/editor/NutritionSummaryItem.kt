package app.recipe.editor

/**
 * One cell of the recipe editor's nutrition summary row (RecipeComposables): [label] is the
 * nutrient's name (or the energy unit), [value] its rounded amount and [unit] the unit shown after
 * it ("g", or empty for energy).
 */
data class NutritionSummaryItem(
    val label: String,
    val value: String,
    val unit: String
)
