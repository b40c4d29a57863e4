package app.chart2

import app.widgets.RangeStatus
import androidx.compose.ui.graphics.Color
import java.time.LocalDate

/**
 * One plotted point keyed by uid and date; every field except uid, date and value is optional and
 * defaults to null or false.
 */
data class ChartEntryLegacy (
    val uid: String,
    val date: LocalDate,
    val value: Double,
    val targetValue: Float? = null,
    val valueIsInRange: RangeStatus? = null,
    val customColor: Color? = null,
    val showImageInTop: Boolean = false,
    val isEdited: Boolean = false,
    val segments: List<androidx.compose.ui.graphics.drawscope.DrawStyle>? = null,
    val customLabelToShowInTop: String? = null,
    val processingLevelBaseValue: Double? = null,
) {
    /** An entry of the body-measure charts: the measure's [metric] is its value. */
    constructor(uid: String, date: LocalDate, metric: Double) : this(uid = uid, date = date, value = metric)

    companion object {
        /**
         * Returns a copy with only the date replaced, leaving this entry unchanged.
         */
        fun ChartEntryLegacy.withDate(date: LocalDate) = copy(date = date)
    }

    /** The same entry as a chart entry with one series, as the line and bar charts take it. */
    fun toChartEntry(): ChartEntry = ChartEntry(
        xValue = date,
        yValuesData = listOf(ChartEntryDetails(uid, value.toFloat(), targetValue, valueIsInRange, customColor)),
        customLabelToShowInTop = customLabelToShowInTop,
        showImageInTop = showImageInTop,
    )
}
