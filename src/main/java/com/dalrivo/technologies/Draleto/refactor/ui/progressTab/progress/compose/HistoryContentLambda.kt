/*
 * Wraps the history screen's inputs in an object whose composable invoke passes them unchanged to
 * PermissionComposables.HistoryContent, so the content can be handed around as a value and drawn
 * later with the state captured at construction. The file-level suppressions let it name
 * LayoutWeightElement and other types whose visibility would otherwise block this use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import app.progress.chart.ProgressTrackerViewModel
import app.plan.coroutines.PlanViewModel
import composables.PermissionComposables
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenHistoryHelperData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState

// Shows the history content for the captured state.
class HistoryContentLambda(
    private val navigator: LayoutWeightElement,
    private val chartController: ProgressTrackerViewModel,
    private val viewModel: PlanViewModel,
    private val historyData: Map<String, FullScreenHistoryHelperData>,
    private val extraUiState: ProgressTrackerExtraUiState,
    private val selectedWidgetId: String,
    private val isEditable: Boolean,
    private val isMetric: Boolean,
    private val unit: String
) {
    @Composable
    operator fun invoke() {
        // Every constructor value is passed through by name; historyData becomes the data
        // argument, and because all fields are vals each draw uses the same captured references.
        PermissionComposables.HistoryContent(
            navigator = navigator,
            chartController = chartController,
            viewModel = viewModel,
            data = historyData,
            extraUiState = extraUiState,
            selectedWidgetId = selectedWidgetId,
            isEditable = isEditable,
            isMetric = isMetric,
            unit = unit
        )
    }
}
