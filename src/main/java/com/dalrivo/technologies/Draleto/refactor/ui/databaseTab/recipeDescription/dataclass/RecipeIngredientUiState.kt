package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * One ingredient row of the recipe screen, as RecipeDescriptionViewModel builds it from the
 * recipe's scaled foods: [id] is the food's uniqueID, [calories] its portion text and
 * [caloriesDes] its energy with the unit.
 */
data class RecipeIngredientUiState(
    val id: String,
    val imageRes: Int,
    val title: String,
    val portionText: String,
    val calories: String,
    val caloriesDes: String,
    val food: Food?
) {
    /** The ingredient's name ([title]), as the recipe ingredient row (RecipeDescriptionContent) reads it. */
    fun getName(): String = title

    /** The ingredient's main portion ([calories], the portion text), the row's second line. Guess: portion name = [calories]. */
    fun getPortionName(): String = calories

    /** The row's optional third line: the cooking-state label ([portionText], empty when none). Guess from the row's empty check. */
    fun getServingSize(): String = portionText
}
