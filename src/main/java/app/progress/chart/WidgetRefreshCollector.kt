package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi

/**
 * Forwards the widget list, average flag and unit label to searchWidgets.
 */
class WidgetRefreshCollector(
    private val viewModel: ProgressTrackerViewModel
) {
    // The extra UI state only triggers the refresh; its value is not used
    suspend fun invoke(
        ui: List<ProgressTrackerWidgetUi>,
        hasAverage: Boolean,
        displayUnitLabel: String,
        state: ProgressTrackerExtraUiState
    ) = viewModel.searchWidgets(
        ui,
        hasAverage,
        displayUnitLabel
    )
}
