/*
 * Keeps the selection inside the visible date range. When the selected bar is null or falls
 * outside minScale to maxScale, it selects the last entry in that range and reports it to the
 * callback.
 */
package app.chart2

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class SelectNearestEntryLambda(
    private val entries: List<ChartEntry>,
    private val chartState: PeriodSelectionState,
    private val onSelected: ((ChartEntry?) -> Unit)?,
    private val isActive: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (!isActive.value || entries.isEmpty()) return

        // The scale floats are truncated to whole epoch days, and both bounds count as inside in
        // the checks below.
        val minDate = LocalDate.ofEpochDay(chartState.minScale.floatValue.toLong())
        val maxDate = LocalDate.ofEpochDay(chartState.maxScale.floatValue.toLong())

        val selected = chartState.selectedBar.value

        if (selected == null || selected.xValue.isBefore(minDate) || selected.xValue.isAfter(maxDate)) {
            // lastOrNull takes the final match in list order, which is the latest date only if the
            // entries are sorted. When nothing matches, the old selection stays as it is.
            val nearest = entries.lastOrNull {
                !it.xValue.isBefore(minDate) && !it.xValue.isAfter(maxDate)
            }
            if (nearest != null) {
                chartState.selectedBar.value = nearest
                onSelected?.invoke(nearest)
            }
        }
    }
}
