package app.chart2

import java.time.LocalDate

/**
 * Maps an epoch day to the x centre of its bar in [BarChartCanvasPainter].
 *
 * Mode 0 (one bar a day): the window's first day lands on [startXValue] and its last on
 * [startXValue] + [visibleChartWidthPx], as [EpochToXMapper] does.
 *
 * Mode 1 (one bar a month): the painter passes the plot's left edge as [chartStartDayValue] and the
 * width of one month's slot as [chartDurationDays]; the day's month (January = slot 0) is centred in
 * its slot, as BarChart places its month bars. Guess: the slot layout is taken from BarChart.
 */
class AxisLabelFunction(
    private val chartStartDayValue: Float,
    private val chartDurationDays: Float,
    private val startXValue: Float,
    private val visibleChartWidthPx: Float,
    private val mode: Int
) : (Float) -> Float {

    override fun invoke(floatDayValueInsideChartWindow: Float): Float {
        return if (mode == 0) {
            startXValue + ((floatDayValueInsideChartWindow - chartStartDayValue) / chartDurationDays) * visibleChartWidthPx
        } else {
            val monthSlot = LocalDate.ofEpochDay(floatDayValueInsideChartWindow.toLong()).monthValue - 1
            chartStartDayValue + chartDurationDays * (monthSlot + 0.5f)
        }
    }
}
