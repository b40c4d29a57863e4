/*
 * Sends the chosen date range to the view model when syncing is requested. invoke does nothing if
 * shouldSync is false or the view model is null.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import app.chart2.LineChartData
import app.progress.chart.ProgressTrackerViewModel
import app.widgets.ChartViewMode
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class ChartSelectionSyncCoroutine(
    val shouldSync: Boolean,
    val viewModel: ProgressTrackerViewModel?,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val widgetLayout: LineChartData?,
    val chartUiState: FullScreenChartUiState,
    val chartPalette: ChartViewMode,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (shouldSync) {
            // Passes the dates, the layout's entries, the selected widget id from the UI state and
            // the palette. A null layout is sent as an empty entry list, and the last argument is
            // always false here.
            viewModel?.loadChartRange(
                startDate,
                endDate,
                widgetLayout?.entries ?: emptyList(),
                chartUiState.selectedWidgetId,
                chartPalette,
                false,
            )
        }
    }
}
