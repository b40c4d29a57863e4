/*
 * Holds every argument of one drawLineChart call so that the call can be run again later as a
 * (Composer, Int) function, the shape Compose uses to restart a composable. The file-level
 * suppression allows calls to updateChangedFlags, which is internal to the Compose runtime. When
 * the call is run, each of the three stored flag words goes through updateChangedFlags before
 * being passed on, and the first one also has its lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chart2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.LocalDate

class ChartRedrawAction(
    private val modifier: Modifier,
    private val lineChartData: LineChartData,
    private val leftPadding: Float,
    private val verticalBottomPadding: Float,
    private val verticalTopPadding: Float,
    private val intervalCount: Int?,
    private val strokeWidth: Float,
    private val lineColor: Color,
    private val startDate: LocalDate?,
    private val visibleStartDate: LocalDate,
    private val visibleEndDate: LocalDate,
    private val isAnimated: Boolean,
    private val widgetId: String,
    private val widthFlags: Int,
    private val heightFlags: Int,
    private val paddingFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Arguments keep the stored order. The composer goes after widgetId and before the three flag
     * words.
     */
    override fun invoke(composer: Composer, changed: Int) = drawLineChart(
        modifier,
        lineChartData,
        leftPadding,
        verticalBottomPadding,
        verticalTopPadding,
        intervalCount,
        strokeWidth,
        lineColor,
        startDate,
        visibleStartDate,
        visibleEndDate,
        isAnimated,
        widgetId,
        composer,
        updateChangedFlags(widthFlags or 0x1),
        updateChangedFlags(heightFlags),
        updateChangedFlags(paddingFlags)
    )
}
