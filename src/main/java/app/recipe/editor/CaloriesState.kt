package app.recipe.editor

/** The weight the user entered in the recipe editor, in grams (ounces already converted). */
data class CaloriesState(
    val weightInGrams: Double
)
