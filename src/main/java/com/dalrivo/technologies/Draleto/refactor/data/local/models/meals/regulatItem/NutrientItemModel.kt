package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import java.io.Serializable

/**
 * One nutrient of [NutrientsModel] as stored: its amount ([size], null when unknown), unit and
 * source.
 */
data class NutrientItemModel(
    val unit: String,
    val size: Double?,
    val source: String
) : Serializable {

    fun toNutrientItem(): NutrientItem = NutrientItem(unit = unit, size = size, source = source)
}
