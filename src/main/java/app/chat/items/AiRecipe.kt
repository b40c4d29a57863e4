package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * One recipe card of a coach reply ([GeminiRecipe]): the recipe and its label values, already
 * formatted for display; [timeAdditionalFormattedBrandFood] is the preparation time text, or null
 * when none is shown.
 */
data class AiRecipe(
    val photoRecipe: String,
    val titleRecipe: String,
    val recipe: Recipe,
    val brandFood: String,
    val calories: String,
    val protein: String,
    val carbs: String,
    val fat: String,
    val timeAdditionalFormattedBrandFood: String?
)
