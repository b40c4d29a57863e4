/*
 * Turns a drag between two lazy-list positions into a widget move. It first subtracts the list's
 * leading offset, then maps both positions through indexOfNthVisible using keyFunction. Depending
 * on reorderEnabledState, the move is applied directly to the snapshot list or handed to the view
 * model.
 */
package app.progress.widgets

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import kotlinx.coroutines.CoroutineScope

class WidgetMoveHandler(
    private val widgets: List<ProgressTrackerWidgetUi>,
    private val keyFunction: (ProgressTrackerWidgetUi) -> Boolean,
    private val widgetList: SnapshotStateList<ProgressTrackerWidgetUi>,
    private val reorderState: ProgressTrackerViewModel?,
    private val reorderEnabledState: MutableState<Boolean>
) {
    
    suspend operator fun invoke(scope: CoroutineScope, from: LazyListItemInfo, to: LazyListItemInfo) {
        // Lazy-list indices are offset by 7 from the widget positions
        val fromVisibleIndex = from.index - 7
        val toVisibleIndex = to.index - 7
        
        val fromOriginalIndex = indexOfNthVisible(fromVisibleIndex, widgets, keyFunction)
        val toOriginalIndex = indexOfNthVisible(toVisibleIndex, widgets, keyFunction)
        
        // A -1 from either lookup ends the move with nothing changed. For example, from.index 9
        // gives visible index 2 before the lookup.
        if (fromOriginalIndex == -1 || toOriginalIndex == -1) {
            return
        }
        
        // The "addMore" widget is never moved; getOrNull turns an out-of-range index into a null
        // widget, which passes this check.
        val movingWidget = widgets.getOrNull(fromOriginalIndex) as ProgressTrackerWidgetUi?
        if (movingWidget?.widgetId == "addMore") {
            return
        }
        
        // removeAt runs before add, so toOriginalIndex is applied to the list after the widget is
        // removed. Both indices are computed from widgets but used on widgetList.
        if (reorderEnabledState.value) {
            widgetList.add(toOriginalIndex, widgetList.removeAt(fromOriginalIndex))
        } else {
            reorderState?.moveWidget(fromOriginalIndex, toOriginalIndex)
        }
    }
}
