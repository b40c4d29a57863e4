package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import java.io.Serializable

/**
 * One serving of a plan item as the day document stores it (name, size in grams or millilitres,
 * unit, type and whether it is the selected one); the local counterpart is [ServingModel].
 */
data class ServingPlanItem(
    val name: String,
    val size: Double,
    val unit: String,
    val type: String,
    @JvmField val isSelected: Boolean
) : Serializable {

    fun toServingModel(): ServingModel = ServingModel(name, size, unit, type, isSelected)

    companion object {
        /** Reads a serving map of a day document; a missing size reads as 0. */
        fun fetchServingPlanItemHashMap(hashMap: HashMap<String, Any?>): ServingPlanItem =
            ServingPlanItem(
                name = hashMap["name"].toString(),
                size = (hashMap["size"] as? Number)?.toDouble() ?: hashMap["size"].toString().toDoubleOrNull() ?: 0.0,
                unit = hashMap["unit"].toString(),
                type = hashMap["type"].toString(),
                isSelected = hashMap["isSelected"] as? Boolean ?: false
            )
    }
}
