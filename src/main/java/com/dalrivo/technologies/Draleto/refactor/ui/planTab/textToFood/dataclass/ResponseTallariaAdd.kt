package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/** What a detail screen opened from Tallaria hands back to it. */
enum class ResponseTallariaAddType(val value: String) {
    INSERT("insert")
}

/**
 * A food or recipe the user added from Tallaria's results: what was done ([type], a
 * [ResponseTallariaAddType] value), the item, the text Tallaria worked from, and the meal.
 */
data class ResponseTallariaAdd(
    val type: String,
    val regularItem: RegularItem,
    val tallariaText: String,
    val mealID: Int
)
