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
    companion object {
        /**
         * Returns a copy with only the date replaced, leaving this entry unchanged.
         */
        fun ChartEntryLegacy.withDate(date: LocalDate) = copy(date = date)
    }
}
