package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.serializers

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel
import java.io.Serializable

/** The serving of the sync plan items ([FoodPlanItemSync], RecipePlanItemSync): the same fields as ServingPlanItem. */
data class ServingPlanItemSync(
    val name: String,
    val size: Double,
    val unit: String,
    val type: String,
    @JvmField val isSelected: Boolean
) : Serializable {

    fun toServingModel(): ServingModel = ServingModel(name, size, unit, type, isSelected)
}
