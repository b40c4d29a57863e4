/*
 * Sends the chart's current scroll and drag positions, read as day counts, to the tracker view
 * model for the selected widget, together with the selected bar, the period, the bar position, the
 * visible entries and the view-all flag. With a null controller nothing is sent, but the log line
 * is still written.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import android.util.Log
import app.chart2.PeriodSelectionState
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import java.time.LocalDate

// Passes the visible date range and the chart selection to the tracker.
class ProgressChartInfoSetter(
    private val chartState: PeriodSelectionState,
    private val chartController: ProgressTrackerViewModel?,
    private val uiState: FullScreenChartUiState,
    private val entries: List<*>,
    private val enabled: Boolean
) {
    operator fun invoke() {
        // Float epoch-day values are truncated toward zero by toLong before conversion, so 1.9
        // becomes day 1 and -0.5 becomes day 0.
        val data = LocalDate.ofEpochDay(chartState.scrollFraction.floatValue.toLong())
        val data2 = LocalDate.ofEpochDay(chartState.dragOffset.floatValue.toLong())

        chartController?.updateChartEntries(
            widgetId = uiState.selectedWidgetId,
            scrollFraction = data,
            dragOffset = data2,
            visibleEntries = entries,
            selectedIndex = chartState.selectedBar,
            selectedPeriod = chartState.selectedPeriod,
            monthsViewAll = enabled,
            dragState = chartState.barPosition.intValue
        )

        Log.d("MultiLineChart", "multiLineData -> setting chart info data")
    }
}
