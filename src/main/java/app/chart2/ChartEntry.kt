package app.chart2

import java.time.LocalDate
import app.widgets.RangeStatus
import androidx.compose.ui.graphics.Color

/**
 * Represents a single entity of information on the X-axis.
 *
 * An "entity" is a unique x-value in the chart that corresponds to one or more entries on the y-axis.
 * For example, in a time series graph, the x-parameter might represent a date or time,
 * and the y-parameters represent one or more values corresponding to that x-entity.
 *
 * @property xValue The instance of a date that this chart deals on the X-axis.
 * @property yValuesData A list of y-values associated with this x-entity. Can be used to draw multiple lines or series.
 *
 */
data class ChartEntry(
    val xValue: LocalDate,
    val yValuesData: List<ChartEntryDetails>,
    /** The coloured shares a bar chart splits this entry's bar into, if any. */
    val segments: List<BarChartSegment>? = null,
    /** A label a bar chart shows above the bar instead of the value. */
    val customLabelToShowInTop: String? = null,
    /** Whether a bar chart draws its icon above the bar. */
    val showImageInTop: Boolean = false,
) {

    // The bar and single-line charts show one value per day: the entry's date and its first
    // series' value, target, range status and colour (0 and none when it has no series).
    val date: LocalDate get() = xValue
    val uid: String get() = yValuesData.firstOrNull()?.uid ?: ""
    val value: Double get() = yValuesData.firstOrNull()?.yValue?.toDouble() ?: 0.0
    val targetValue: Float? get() = yValuesData.firstOrNull()?.yTargetValue
    val valueIsInRange: RangeStatus? get() = yValuesData.firstOrNull()?.yValueTrackInfo
    val customColor: Color? get() = yValuesData.firstOrNull()?.customColor

    /** The same entry in the one-value form that the selection callbacks and cards take. */
    fun toLegacy(): ChartEntryLegacy = ChartEntryLegacy(
        uid = uid,
        date = date,
        value = value,
        targetValue = targetValue,
        valueIsInRange = valueIsInRange,
        customColor = customColor,
        showImageInTop = showImageInTop,
        customLabelToShowInTop = customLabelToShowInTop,
    )


    /**
     * A new list is built on every read, so changes to it do not reach yValuesData.
     */
    val yValues : ArrayList<Float> get() {
        val test = ArrayList<Float>()
        // Order follows yValuesData, so index i in the result matches index i there; an empty
        // yValuesData gives an empty list.
        for (entry in yValuesData) {
                test.add( entry.yValue )
        }
        return test
    }
}
