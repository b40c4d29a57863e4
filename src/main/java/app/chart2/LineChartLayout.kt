package app.chart2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

// The layout types of the progress line chart (LineChartKt.LineChart).

/**
 * The chart's selected point: its index in the entries and its epoch day (the x-axis label drawn
 * in the selected style). Observable, so the canvas redraws when it changes; cleared whenever the
 * entries or the visible range change.
 */
class ChartSelectionState {
    var selectedIndex: Int? by mutableStateOf(null)
    var selectedEpochDay: Long? by mutableStateOf(null)

    fun clear() {
        selectedIndex = null
        selectedEpochDay = null
    }
}

/** Which side of the plot the y axis is laid out on. */
enum class YAxisPosition { LEFT }

/**
 * How the x-axis label dates are picked (the chart switches on the ordinal): one label for each
 * day, or a fixed number of labels (evenly spaced days, or one per month).
 */
enum class LabelStepMode { EVERY_DAY, FIXED_STEPS }

/** One x-axis label: its epoch day and its text measured in the selected and the normal style. */
data class AxisLabel(
    val epochDay: Long,
    val selectedLayout: TextLayoutResult,
    val layout: TextLayoutResult,
)

/**
 * The measured chart: the entries' points (y in canvas pixels; x is mapped from the day when
 * drawing), the x-axis labels and the y axis (its labels and the width it takes). The chart lays
 * out no y axis yet: no title, no labels, width 0.
 */
class ChartLayout(
    val points: List<Offset>,
    val yAxisTitle: TextLayoutResult?,
    val xLabels: List<AxisLabel>,
    val yLabels: List<AxisLabel>,
    val yAxisWidth: Float,
)
