/*
 * Saves the ids of active widgets, in their current widgetsState order, as the repository's widget
 * order.
 */
package app.progress.chart

class ActiveWidgetsSaver(private val viewModel: ProgressTrackerViewModel) {
    suspend fun run() {
        val ids = viewModel.widgetsState.value
            .filter { it.isActive }
            .map { it.widgetId }
            .toMutableList()
        viewModel.waterRepository.updateWidgetOrder(ids)
    }
}
