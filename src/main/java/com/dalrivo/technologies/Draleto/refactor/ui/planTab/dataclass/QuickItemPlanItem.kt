package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel
import com.google.firebase.Timestamp
import java.io.Serializable
import java.util.Date

/**
 * A quick item (calories and optional macros typed in by the user) of a meal in the plan's stored
 * form: meal item type "2" (MealItemPlanItem.fetchMealItemEntryPlanItem).
 */
@Keep
data class QuickItemPlanItem(
    val type: String,
    val uniqueID: String,
    val name: String,
    val registrationDate: Date,
    val isEaten: Boolean,
    val order: Int,
    val calories: Double,
    val proteins: Double?,
    val carbs: Double?,
    val fats: Double?
) : MealItemPlanItem(), Serializable {

    fun toQuickItemModel(mealUID: String): QuickItemModel = QuickItemModel(
        uniqueID = uniqueID,
        mealUID = mealUID,
        name = name,
        registrationDate = registrationDate,
        isEaten = isEaten,
        mOrder = order,
        calories = calories,
        proteins = proteins,
        carbs = carbs,
        fats = fats
    )

    companion object {
        /** Reads the stored meal item map; the dates are Firestore Timestamps as for the other items. */
        fun fetchQuickItemPlanItemHashMap(hashMap: HashMap<String, Any?>): QuickItemPlanItem = QuickItemPlanItem(
            type = hashMap["type"].toString(),
            uniqueID = hashMap["uniqueID"].toString(),
            name = hashMap["name"].toString(),
            registrationDate = (hashMap["registrationDate"] as Timestamp).toDate(),
            isEaten = Helpers.getBoolean(hashMap, "isEaten"),
            order = Helpers.getDouble(hashMap, "order").toInt(),
            calories = Helpers.getDouble(hashMap, "calories"),
            proteins = hashMap["proteins"]?.toString()?.toDoubleOrNull(),
            carbs = hashMap["carbs"]?.toString()?.toDoubleOrNull(),
            fats = hashMap["fats"]?.toString()?.toDoubleOrNull()
        )
    }
}
