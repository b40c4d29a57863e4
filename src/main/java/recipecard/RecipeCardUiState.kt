package recipecard

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * What a recipe card shows: its image, an optional label chip, the title and the nutrition row.
 */
data class RecipeCardUiState(
    val recipe: Recipe?,
    val imageUrl: String?,
    val label: String?,
    val title: String,
    val caloriesText: String?,
    /** The calories figure beside [caloriesText]; a String is a guess from the texts around it. */
    val caloriesValue: String,
    val proteinText: String?,
    val carbsText: String?,
    val fatText: String?,
)
