package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable

/**
 * The nutrition label columns of the item tables, per serving.
 */
data class NutritionLabelModel(
    val calories: Double,
    val proteins: Double,
    val fats: Double,
    val satFats: Double?,
    val transFats: Double?,
    val carbs: Double,
    val sugars: Double?,
    val fiber: Double?,
    val sodium: Double?,
    val salt: Double?
) : Serializable {

    fun toNutritionalLabel(): NutritionLabel =
        NutritionLabel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt)
}
