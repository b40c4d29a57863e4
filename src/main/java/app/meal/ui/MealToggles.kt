package app.meal.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Applies a meal switch of the planner's meal dialog (ActionLambda kind 1): the row of [item]'s meal
 * type in [items] is replaced by a copy whose isChecked is [enabled], so the list shows the new state.
 */
fun applyMealToggle(items: SnapshotStateList<MealSwitchItem>, item: MealSwitchItem, enabled: Boolean) {
    val index = items.indexOfFirst { it.id == item.id }
    if (index >= 0) {
        items[index] = items[index].copy(isChecked = enabled)
    }
}
