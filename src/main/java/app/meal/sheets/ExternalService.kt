package app.meal.sheets

import java.io.Serializable

/**
 * Guess: a food parsed from an outside service's text answer, handed back to the parent
 * fragment in a fragment-result bundle.
 */
data class ExternalService(
    val mealName: String = "",
    val emojiSymbol: String = "",
    val measure: String = "",
    val idFood: Int = -1,
    val isFavorite: Boolean = false,
    val price: Double = 0.0,
    val caloriesQuantity: Float = 0f,
    val proteinQuantity: Float = 0f,
    val carbsQuantity: Float = 0f,
    val categoryName: String = "Other",
    val typeMeasure: String = "",
    val fatsQuantity: Float = 0f,
    val fiberQuantity: Float = 0f,
    val originName: String = "",
    val sugarsQuantity: Float = 0f,
    val sodiumQuantity: Float = 0f,
    val saturatedFatsQuantity: Float = 0f,
    val transFatsQuantity: Float = 0f,
    val unitType: UnitType = UnitType.GRAM_UNIT
) : Serializable
