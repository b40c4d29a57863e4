package app.progress.chart

import android.util.Log

suspend fun openFullscreenWidget(viewModel: ProgressTrackerViewModel, widgetId: String) {
    // Coroutine: open the fullscreen view for one widget, rebuilding it first when it is inactive or lacks full chart data.
    val currentState = viewModel.progressUiState.value
    // The UI state's widgets are searched first. widgetsState is used only when the id is absent
    // there.
    val targetWidget = currentState.widgets.find { it.widgetId == widgetId }
        ?: viewModel.widgetsState.value.find { it.widgetId == widgetId }
    if (targetWidget == null) {
        Log.w("ProgressOpenView", "Widget not found for fullscreen: $widgetId")
        return
    }
    viewModel.saveWidgetConfig(
        if (!targetWidget.isActive || targetWidget.fullChartData == null) {
            viewModel.withDataFrom(
                targetWidget,
                viewModel.progressUiState.value.extraUiState
            )
        } else {
            targetWidget
        }
    )
    viewModel.setLoadingFlag(true)
}
