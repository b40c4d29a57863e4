package app.meal.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Applies a confirmed meal type switch of the edit-meal-card list (the pending toggle of ActionRunner
 * kind 22, the row switch of feed3's DispatchLambda): the row of [item]'s meal type in [items] is
 * replaced by a copy whose isSelected is [selected]. Guess: the list keeps its order here; the
 * callers that reorder call updateOrder after it.
 */
@Suppress("UNCHECKED_CAST")
fun moveItem(items: SnapshotStateList<*>, item: SelectableMealType, selected: Boolean) {
    val rows = items as SnapshotStateList<Any?>
    val index = rows.indexOfFirst { (it as? SelectableMealType)?.id == item.id }
    if (index >= 0) {
        rows[index] = (rows[index] as SelectableMealType).copy(isSelected = selected)
    }
}
