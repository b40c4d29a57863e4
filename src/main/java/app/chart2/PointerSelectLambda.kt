/*
 * Turns a tap offset into a selection. It maps the pointer's x to an epoch day within the state's
 * visible range and picks the entry in that range with the nearest date. It then vibrates, stores
 * that entry as the selected bar and passes it to the callback; with no entry in range, nothing
 * happens.
 */
package app.chart2

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs
import app.notifications4.vibrate

class PointerSelectLambda(
    private val pointerInputScope: PointerInputScope,
    private val leftOffset: Float,
    private val topOffset: Float,
    private val chartState: PeriodSelectionState,
    private val entries: List<ChartEntry>,
    private val onSelected: ((ChartEntry?) -> Unit)?,
    private val context: Context
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Zoom is pixels per day: the width left after both offsets, divided by the day span. For
        // example, a width of 400 px with offsets of 40 and 20 over a 34-day span gives 10.
        chartState.zoom.floatValue = (pointerInputScope.size.width - leftOffset - topOffset) / (chartState.maxScale.floatValue - chartState.minScale.floatValue)

        // This inverts that scale: with a zoom of 10 and a minScale of 19000, a tap at x 120 with
        // a top offset of 20 lands on day 19010.
        val scrolledX = (offset.x - topOffset) / chartState.zoom.floatValue + chartState.minScale.floatValue
        entries
            .filter {
                it.xValue.toEpochDay() >= chartState.minScale.floatValue &&
                        it.xValue.toEpochDay() <= chartState.maxScale.floatValue
            }
            .minByOrNull { entry -> abs(entry.xValue.toEpochDay() - scrolledX) }
            ?.let {
                vibrate(context)
                chartState.selectedBar.value = it
                onSelected?.invoke(chartState.selectedBar.value)
            }
    }
}
