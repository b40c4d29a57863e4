/*
 * Turns each pointer drag event into a bar selection. The pointer position, the current scroll
 * size and the bar geometry go to findEntryIndex. A hit on a bar other than the selected one is
 * selected through selectionState, with haptic feedback, and onSelect is passed along.
 */
package app.chart2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import androidx.compose.ui.unit.IntSize as IntSizeValue
import androidx.compose.ui.geometry.Offset
import android.view.View
import java.time.LocalDate

class DragSelectionListener(
    private val barWidth: Float,
    private val barSpacing: Float,
    private val barChartData: LineChartData,
    private val visibleStartDate: LocalDate,
    private val visibleEndDate: LocalDate,
    private val chartLayout: ChartSelection,
    private val selectionState: SelectedEntryState,
    private val view: View,
    private val onSelect: ((index: Int, entry: ChartEntryLegacy) -> Unit)?,
    private val scrollState: MutableState<IntSizeValue>
) : (PointerChange, Offset) -> Unit {

    override fun invoke(change: PointerChange, offset: Offset) {
        val intSize = scrollState.value
        val entryIndex = findEntryIndex(
            change.position,
            intSize,
            barWidth,
            barSpacing,
            barChartData.entries,
            visibleStartDate,
            visibleEndDate,
            chartLayout
        )
        // Skipping the already selected index stops a drag over one bar from repeating the
        // vibration and the select call on every move event, and a miss (-1) leaves the selection
        // unchanged.
        if (entryIndex != -1 && entryIndex != selectionState.selectedIndex) {
            view.performHapticFeedback(27)
            selectionState.select(
                entryIndex,
                barChartData.entries[entryIndex],
                onSelect
            )
        }
    }
}
