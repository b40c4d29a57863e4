/*
 * Handles a drag move between two positions as a suspend callback, with behaviour chosen by
 * switchIndex. Index 0 moves an entry within a SnapshotStateList of BadgeType and ticks haptic
 * feedback through the gated wrapper. Any other index reorders a ProgressTrackerViewModel's widget
 * list and then ticks haptics on the plain HapticFeedback. Both paths read the from and to
 * PageItems as PageIndex, after first storing them in the lateinit fields, so those fields always
 * reflect the latest call.
 */
package app.meal.ui

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.lazylist.PageIndex
import app.lazylist.PageItem
import app.permission.GatedHapticFeedback
import app.plan2.moveListItem
import app.progress.chart.ProgressTrackerViewModel
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.SuspendFunction3

class WidgetReorderSuspend(
    val list: Any?,
    val callback: HapticFeedback,
    val switchIndex: Int,
) : SuspendFunction3<CoroutineScope, PageItem, PageItem, Unit> {

    /**
     * Both fields are assigned at the start of every invoke; reading them before the first call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fromIndex: PageItem
    lateinit var toIndex: PageItem

    override suspend operator fun invoke(
        p1: CoroutineScope,
        p2: PageItem,
        p3: PageItem,
    ) {
        this.fromIndex = p2
        this.toIndex = p3
        when (switchIndex) {
            0 -> {
                val fromPageIndex = fromIndex as PageIndex
                val items = list as DateList<BadgeType>
                // With getOrNull, an out-of-range position yields null, and the checks below turn
                // that into an early return without haptics.
                val fromPage = items.getOrNull(fromPageIndex.index)
                val toPageIndex = toIndex as PageIndex
                val toPage = items.getOrNull(toPageIndex.index)
                // Items may only move within the block that ends at the last reorderable entry.
                val lastHeaderIndex = items.indexOfLast { it.reorderable }
                if (fromPage == null || !fromPage.reorderable) return
                if (toPage == null || !toPage.reorderable) return
                if (fromPageIndex.index > lastHeaderIndex || toPageIndex.index > lastHeaderIndex) return
                // The move and the haptic tick happen only after both entries pass every check
                // above.
                moveListItem(fromPageIndex.index, toPageIndex.index, items)
                (callback as GatedHapticFeedback).performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
            }
            else -> {
                val pageChangeHandler = list as ProgressTrackerViewModel?
                if (pageChangeHandler != null) {
                    val fromPosition = (fromIndex as PageIndex).index
                    val toPosition = (toIndex as PageIndex).index
                    val widgetsState = pageChangeHandler._errorState
                    // The pending list in _errorState is used when present; when it is null, the
                    // move starts from the widgetList inside _lazyFirst.
                    val widgetsList = widgetsState.value
                        ?: pageChangeHandler._lazyFirst.value.value.widgetList
                    val updatedWidgets = widgetsList.toMutableList()
                    // Positions outside the list leave the state untouched. For example, moving 0
                    // to 2 in [A, B, C] removes A, giving [B, C], then inserts it at 2, giving [B,
                    // C, A].
                    if (fromPosition in updatedWidgets.indices && toPosition in updatedWidgets.indices) {
                        val item = updatedWidgets.removeAt(fromPosition)
                        updatedWidgets.add(toPosition, item)
                        widgetsState.value = updatedWidgets
                    }
                }
                // Unlike index 0, this tick runs even when the view model is null or the positions
                // were rejected.
                callback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
            }
        }
    }
}
