/*
 * Maps a tap position to a bar and toggles its selection. findEntryIndex finds the bar from the
 * offset, the current scroll size and the bar geometry. Tapping the selected bar or empty space
 * clears the selection, and tapping another bar selects it with a long-press haptic.
 */
package app.chart2

import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.IntSize as IntSizeValue
import androidx.compose.ui.geometry.Offset
import java.time.LocalDate

class TapSelectionListener(
    private val barWidth: Float,
    private val barSpacing: Float,
    private val barChartData: LineChartData,
    private val visibleStartDate: LocalDate,
    private val visibleEndDate: LocalDate,
    private val chartLayout: ChartSelection,
    private val selectionState: SelectedEntryState,
    private val onSelect: ((index: Int, entry: ChartEntryLegacy) -> Unit)?,
    private val haptic: HapticFeedback,
    private val scrollState: MutableState<IntSizeValue>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        val intSize = scrollState.value
        val entryIndex = findEntryIndex(
            offset,
            intSize,
            barWidth,
            barSpacing,
            barChartData.entries,
            visibleStartDate,
            visibleEndDate,
            chartLayout
        )
        if (entryIndex != -1) {
            // A second tap on the same bar deselects it, so a tap works as a toggle, and no haptic
            // plays when the selection is cleared.
            if (selectionState.selectedIndex == entryIndex) {
                selectionState.clearSelection(onSelect)
            } else {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                selectionState.select(
                    entryIndex,
                    barChartData.entries[entryIndex],
                    onSelect
                )
            }
        } else {
            // A miss (-1) clears the selection here, while a drag that misses keeps it.
            selectionState.clearSelection(onSelect)
        }
    }
}
