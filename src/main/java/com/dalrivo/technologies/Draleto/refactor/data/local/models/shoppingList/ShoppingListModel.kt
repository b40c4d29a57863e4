/*
 * Holds a shopping list's needs-update flag and its start and end dates as a Serializable model,
 * and copies those three values into a ShoppingList.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShoppingList

import java.io.Serializable
import java.util.Date

data class ShoppingListModel (
    var needsUpdate : Boolean,
    val startDate: Date,
    val endDate : Date
    ):Serializable{
    fun toShoppingList() = ShoppingList(
        needsUpdate,
        startDate,
        endDate
    )

}
