/*
 * Bundles the inputs of the full-screen progress chart so they can be rendered later through one
 * composable call. invoke branches on switchIndex. Every branch, including the fallback for values
 * other than 0 and 1, renders FullScreenChartPanel with the same stored fields, the current
 * composer and the constant 1. Changing the arguments for one index means changing that branch
 * alone.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.chart2.ChartEntry
import app.chart2.PeriodSelectionState
import app.chart2.TimeRange
import app.progress.chart.ProgressTrackerViewModel
import app.widgets.ChartViewMode
import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenChartUiState
import java.time.LocalDate

/**
 * The view model may be null and is passed on unchanged. The start and end dates are forwarded as
 * given, and this class does not compare or validate them.
 */
class ProgressChartContentLambda(
    val viewModel: ProgressTrackerViewModel?,
    val chartUiState: FullScreenChartUiState,
    val chartTheme: ChartViewMode,
    val chartData: List<*>,
    val showLegend: Boolean,
    val dashboardState: UserDataViewModel,
    val chartState: PeriodSelectionState,
    val selectedPeriodIntent: TimeRange,
    val multiLineData: List<ChartEntry>,
    val isSelected: Boolean,
    val isDarkTheme: Boolean,
    val startDate: LocalDate,
    val endDate: LocalDate,
    changed: Int,
    val switchIndex: Int,
) {

    /**
     * This must run inside composition, because it reads currentComposer and passes it to the
     * panel.
     */
    @Composable
    operator fun invoke() {
        // Indices 0 and 1 and any other value, negative ones included, all reach the same panel
        // call.
        when (switchIndex) {
            0 -> FullScreenChartPanel(
                viewModel,
                chartUiState,
                chartTheme,
                chartData,
                showLegend,
                dashboardState,
                chartState,
                selectedPeriodIntent,
                multiLineData,
                isSelected,
                isDarkTheme,
                startDate,
                endDate,
                currentComposer,
                1,
            )

            1 -> FullScreenChartPanel(
                viewModel,
                chartUiState,
                chartTheme,
                chartData,
                showLegend,
                dashboardState,
                chartState,
                selectedPeriodIntent,
                multiLineData,
                isSelected,
                isDarkTheme,
                startDate,
                endDate,
                currentComposer,
                1,
            )

            else -> FullScreenChartPanel(
                viewModel,
                chartUiState,
                chartTheme,
                chartData,
                showLegend,
                dashboardState,
                chartState,
                selectedPeriodIntent,
                multiLineData,
                isSelected,
                isDarkTheme,
                startDate,
                endDate,
                currentComposer,
                1,
            )
        }
    }
}
