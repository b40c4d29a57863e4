/*
 * Runs on each drag position and recomputes pagerState.zoom as pixels per day. It converts the
 * pointer x into a fractional epoch day and picks the entry whose date is nearest. When that entry
 * lies inside minScale..maxScale, it vibrates, stores the entry in lastDragEntry and selectedBar,
 * and calls onSelect.
 */
package app.chart2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.notifications4.vibrate

/**
 * Handles a drag position update including zoom, vibration,
 * entry snapping, and the onSelect callback.
 */
internal class DragDateSnapHandler(
    private val pointerScope: PointerInputScope,
    private val offsetPx: Float,
    private val startX: Float,
    private val pagerState: PeriodSelectionState,
    private val entries: List<ChartEntry>,
    private val onSelect: ((ChartEntry) -> Unit)?,
    private val context: Context,
    private val lastDragEntry: MutableState<ChartEntry?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Pixels per day across the visible range
        val touchXAbsolute = pointerScope.size.width - offsetPx - startX
        val visibleRangeWidth = pagerState.maxScale.value - pagerState.minScale.value
        pagerState.zoom.value = touchXAbsolute / visibleRangeWidth

        // Find closest entry based on fractional day position
        val currentX = offset.x - startX
        // For example, startX 10, offset.x 110, zoom 20 and minScale 19000 give 100 / 20 + 19000 =
        // 19005.
        val tappedFraction = currentX / pagerState.zoom.value + pagerState.minScale.value
        val closestEntry =
            entries.minByOrNull { kotlin.math.abs(it.xValue.toEpochDay() - tappedFraction) }
        // minByOrNull yields null for empty entries, so nothing is selected then.
        if (closestEntry != null) {
            val entryEpochDay = closestEntry.xValue.toEpochDay()
            // A nearest entry outside the visible range is ignored.
            if (entryEpochDay >= pagerState.minScale.value && entryEpochDay <= pagerState.maxScale.value) {
                // Vibration and onSelect run on every qualifying update, including repeats of the
                // same entry.
                vibrate(context)
                lastDragEntry.value = closestEntry
                pagerState.selectedBar.value = closestEntry
                onSelect?.invoke(closestEntry)
            }
        }
    }
}
