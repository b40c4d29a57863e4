/*
 * Flattens a nested list tree into rows in depth-first order, each item's row followed by all rows
 * of its sublists, via fetchChildrens.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.chatItems.data

import androidx.annotation.Keep

@Keep
data class ListDataDraletoCoach(
    val ordered: Boolean, val init_index: Int, val items: List<ListDataDraletoCoachItem>
) {
    /**
     * Each row's index is init_index plus its position; with init_index 3 and two items, the first
     * having one child, rows come out at depths 1, 2, 1.
     */
    fun getAllItems(currentDepth: Int = 1): List<ListDataFinal> {
        val listData = mutableListOf<ListDataFinal>()
        items.forEachIndexed { index, item ->
            val listDataItem = ListDataFinal(
                text = if (ordered) item.text else item.text,
                ordered = ordered,
                index = init_index + index,
                marker = "",
                depth = currentDepth
            )
            val children = item.fetchChildrens(currentDepth + 1) ?: emptyList()
            listData.addAll(listOf(listDataItem) + children)
        }
        return listData
    }
}
