package app.chart2

import androidx.compose.ui.graphics.Color
import java.time.LocalDate

/**
 * The dots of one chart line as ChartCanvasDrawer paints them, in pixels (a LineConfig resolved
 * for the canvas): the plain dot and its border, and for the selected entry a ring with a
 * smaller dot over it. Indexed like the chart's line configs.
 */
data class AnimateEntryConfig(
    val dotColor: Color,
    val dotRadius: Float,
    val dotBorderColor: Color,
    val dotBorderWidth: Float,
    val selectedRingColor: Color,
    val selectedRingRadius: Float,
    val selectedDotColor: Color,
    val selectedDotRadius: Float,
)

/**
 * The x position of the epoch day [date] on a line chart whose [startDate] sits at [startX] and
 * that spends [scale] pixels per day (before the canvas scroll offset is applied).
 */
fun mapDateToX(startX: Float, startDate: LocalDate, scale: Float, date: Long): Float =
    startX + (date - startDate.toEpochDay()) * scale
