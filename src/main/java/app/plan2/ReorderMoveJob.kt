/*
 * Handles one reorder step between two lazy-list positions. It turns both list indices into
 * indices in items by subtracting a leading count. Only when both land inside items does it fire a
 * light haptic, move the entry through MealPlanCoordinator and log the move.
 */
package app.plan2

import android.util.Log
import app.permission.TextStyle2 as HapticType
import app.permission.HapticVibrator
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.LazyListItemInfo

class ReorderMoveJob(
    @JvmField val items: SnapshotStateList<*>,
    @JvmField val hapticFeedback: HapticVibrator,
    @JvmField val itemCount: State<*>,
) : suspend (CoroutineScope, LazyListItemInfo, LazyListItemInfo) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, from: LazyListItemInfo, to: LazyListItemInfo) {
        // fromIdx subtracts PlanListState.readCount(itemCount), and toIdx subtracts itemCount's
        // value as an Int. If both are 2, list positions 5 and 3 become indices 3 and 1.
        val fromIdx = from.index - PlanListState.readCount(itemCount)
        val toIdx = to.index - (itemCount.value as Number).toInt()
        // A move with either index outside items does nothing, with no haptic and no log.
        if (fromIdx >= 0 && fromIdx < items.size && toIdx >= 0 && toIdx < items.size) {
            hapticFeedback.perform(HapticType.Light)
            MealPlanCoordinator.moveItem(fromIdx, toIdx, items)
            Log.d("PlanScreen", "reorder onMove from=$fromIdx to=$toIdx")
        }
    }
}
