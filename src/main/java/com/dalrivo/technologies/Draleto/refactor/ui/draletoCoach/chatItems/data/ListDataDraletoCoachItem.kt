/*
 * Expands one item's sublists into flat rows for getAllItems, handing each sublist the next depth.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data

import androidx.annotation.Keep

@Keep
data class ListDataDraletoCoachItem(
    val text: String, val children: List<ListDataDraletoCoach>?
) {
    fun fetchChildrens(nextDepth: Int): List<ListDataFinal>? {
        // Null or empty sublists give null rather than an empty list; getAllItems turns that into
        // no rows.
        if (children.isNullOrEmpty()) return null
        val listData = mutableListOf<ListDataFinal>()
        val orderedLevel = children
        orderedLevel.forEach { listCoach -> listData.addAll(listCoach.getAllItems(nextDepth)) }
        return listData
    }
}
