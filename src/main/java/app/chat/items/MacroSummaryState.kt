package app.chat.items

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * One food card of a coach reply ([GeminiFoods]): the food and its label values, already
 * formatted for display (calories in the user's unit, macros rounded).
 */
data class MacroSummaryState(
    val icon: Int,
    val category: String,
    val isSuggestedByAI: Boolean,
    val isCreatedByUser: Boolean,
    val isVerified: Boolean,
    val foodName: String,
    val foodBrand: String,
    val brandFood: String,
    val calories: String,
    val protein: String,
    val carbs: String,
    val fat: String,
    val actualFood: Food
)

/** The food card of [GeminiFoods] under the name its list is declared with. */
typealias GeminiFood = MacroSummaryState
