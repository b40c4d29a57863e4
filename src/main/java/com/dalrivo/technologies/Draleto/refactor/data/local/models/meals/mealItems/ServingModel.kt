package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ServingPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers.ServingPlanItemSync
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

    /** The day document's form of this serving. */
    fun toServingPlanItem(): ServingPlanItem = ServingPlanItem(name, size, unit, type, isSelected)

    fun toServingPlanItemSync(): ServingPlanItemSync = ServingPlanItemSync(name, size, unit, type, isSelected)
}
