/*
 * Reorders widgetsState by the widget ids found in errorState using AspectRatioComparator, then
 * saves the active widgets' ids as the new order.
 */
package app.progress.chart

import app.ui3.AspectRatioComparator

class WidgetSyncJob(private val viewModel: ProgressTrackerViewModel) {
    suspend fun run() {
        // A null errorState ends the job with nothing changed.
        val widgets = viewModel.errorState.value ?: return
        val ids = widgets.mapNotNull { it.widget?.widgetId }
        viewModel.widgetsState.value = viewModel.widgetsState.value.sortedWith(AspectRatioComparator(viewModel, ArrayList(ids)))
        val updatedIds = viewModel.widgetsState.value
            .filter { it.isActive }
            .map { it.widgetId }
            .toMutableList()
        viewModel.waterRepository.updateWidgetOrder(updatedIds)
    }
}
