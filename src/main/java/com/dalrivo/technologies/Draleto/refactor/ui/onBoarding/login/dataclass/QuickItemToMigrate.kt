/*
 * Serializable holder for a quick meal item with its calories and optional macros.
 * toQuickItemModel maps it to QuickItemModel, copying every field except uid.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.dataclass

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel

import java.io.Serializable
import java.util.Date

@Keep

data class QuickItemToMigrate(
    var uid: Int = 0,
    val uniqueID: String,
    val mealUID: String,
    val name: String,
    val registrationDate: Date,
    val isEaten: Boolean,
    val order: Int = -1,
    val calories: Double,
    val proteins: Double?,
    val carbs: Double?,
    val fats: Double?
) : Serializable{

    /**
     * Arguments are positional, so their order must match the QuickItemModel constructor. order
     * keeps its default of -1 when not set.
     */
    fun toQuickItemModel(): QuickItemModel {
        return QuickItemModel(uniqueID,mealUID,name,registrationDate,isEaten,order,calories,proteins,carbs,fats)
    }

}
