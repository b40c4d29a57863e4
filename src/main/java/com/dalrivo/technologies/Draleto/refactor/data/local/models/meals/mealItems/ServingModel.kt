package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import java.io.Serializable

/**
 * A serving as stored in the JSON columns servings and servingsCustom.
 */
data class ServingModel(
    val name: String,
    val size: Double,
    val unit: String,
    val type: String,
    val isSelected: Boolean
) : Serializable {

    fun toServing(): Serving = Serving(name, size, unit, type, isSelected)
}
