package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.io.Serializable

/**
 * A suggested meal of planner foods on the food replacement pages, handed to its page
 * (RechangeFoodFragment) in the arguments. [uniqueId] is the id its bookmark is saved under
 * (empty until it is bookmarked); [objectId] names the combination of foods, so a bookmark of the
 * same foods is found again whatever its uniqueId.
 */
data class FoodRechange(
    var uniqueId: String,
    val meal: Meal,
) : Serializable {

    val objectId: String get() = meal.plannerFoods.map { it.objectId }.sorted().joinToString("_")

    fun fetchObjectID(): String = objectId
}
