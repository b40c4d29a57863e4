/*
 * Combines the collected weights, body measures, daily records and widget list into one progress
 * UI state. While the user drags widgets it skips rebuilding and only reorders the widgets the
 * view model already holds; otherwise it filters the inputs and asks the view model to build each
 * active widget.
 */
package app.progress.chart

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

class ProgressTrackerCombineLambda(
    private val viewModel: ProgressTrackerViewModel
) {
    suspend operator fun invoke(
        weights: Map<String, WeightImmutable>,
        bodyMeasures: Map<String, ZalreTecImmutable>,
        extraState: ProgressTrackerExtraUiState,
        dailyRecords: List<Any?>,
        availableWidgets: List<ProgressTrackerWidgetUi>
    ): ProgressTrackerUiState {
        if (extraState.isDragging) {
            // While dragging, reuse the widgets already built and only follow the new order
            val currentWidgets = viewModel.progressUiState.value.widgets
            // With nothing built yet there is nothing to reuse, so the incoming widget list is
            // shown with the previous extra state.
            if (currentWidgets.isEmpty()) {
                return ProgressTrackerUiState(
                    extraUiState = viewModel.progressUiState.value.extraUiState,
                    widgets = availableWidgets
                )
            }
            // Keyed by widgetId so the order from availableWidgets is kept while each entry reuses
            // its built version; ids not built yet fall back to the incoming widget, and for
            // repeated ids the last one wins.
            val mapWidgets = currentWidgets.associateBy { it.widgetId }
            return ProgressTrackerUiState(
                isLoading = false,
                showHealthConnectSyncBanner = extraState.showHealthConnectSyncBanner,
                extraUiState = extraState,
                widgets = availableWidgets.map { updatedWidget ->
                    mapWidgets[updatedWidget.widgetId] ?: updatedWidget
                }
            )
        }
        Log.d("ProgressTracker2", "flow collect all finish")
        // Weights with a null or zero value are dropped before building, e.g. entries of 72.5 and
        // 0.0 leave only 72.5.
        val validWeights = weights.values.filter { it.value != null && it.value != 0.0 }
        val validMeasures = bodyMeasures.values.filter { it.registrationDateUTC != null }
        // Taken from all weights, not only the valid ones, as the first entry in map order that
        // has images.
        val lastImageWeight = weights.values.find { it.images.isNotEmpty() }
        val widgets = availableWidgets.map { widgetUi ->
            if (widgetUi.isActive) {
                viewModel.buildWidgetUi(
                    widget = widgetUi,
                    uiState = extraState,
                    weights = validWeights,
                    bodyMeasures = validMeasures,
                    dailyRecords = dailyRecords,
                    lastImageWeight = lastImageWeight
                )
            } else {
                // Inactive widgets are passed through unchanged without being built.
                widgetUi
            }
        }
        Log.d("ProgressTracker2", "flow logic finish")
        return ProgressTrackerUiState(
            isLoading = false,
            showHealthConnectSyncBanner = extraState.showHealthConnectSyncBanner,
            extraUiState = extraState,
            widgets = widgets
        )
    }
}
