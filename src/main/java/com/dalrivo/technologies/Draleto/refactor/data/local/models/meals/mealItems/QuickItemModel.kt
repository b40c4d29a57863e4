package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.QuickItemPlanItem
import java.io.Serializable
import java.util.Date

/**
 * A stored quick item (table QuickItemModel): calories and optional macros typed in by the user.
 */
data class QuickItemModel(
    val uniqueID: String,
    val mealUID: String,
    val name: String,
    val registrationDate: Date,
    val isEaten: Boolean,
    val mOrder: Int = -1,
    val calories: Double,
    val proteins: Double?,
    val carbs: Double?,
    val fats: Double?
) : Serializable {

    fun toQuickItem(): QuickItem = QuickItem(
        uid = 0,
        uniqueID = uniqueID,
        mealUID = mealUID,
        name = name,
        registrationDate = registrationDate,
        isEaten = isEaten,
        order = mOrder,
        calories = calories,
        proteins = proteins,
        carbs = carbs,
        fats = fats
    )

    /** The plan-tab form of this item (meal item type "2"); [meal] is the meal it belongs to. */
    fun toQuickItemPlanItem(meal: MealModel?): QuickItemPlanItem = QuickItemPlanItem(
        type = "2",
        uniqueID = uniqueID,
        name = name,
        registrationDate = registrationDate,
        isEaten = isEaten,
        order = mOrder,
        calories = calories,
        proteins = proteins,
        carbs = carbs,
        fats = fats
    )
}
