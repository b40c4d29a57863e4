/*
 * Flips the full-screen chart toggle and, when a widget is given, loads that widget's chart into
 * the view model's full-screen state. Every call first inverts the Boolean in
 * fullScreenToggleState and clears its list, and only then chooses chart data. A weights widget is
 * served from the view model's current widget list rather than from the passed widget, so the
 * full-screen chart pairs the "weight" series with the "trueWeight" series when that widget
 * exists.
 */
package app.progress.chart

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenWidgetData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Toggles the full-screen chart and fills its state with the chart data of [widget]. */
class ChartDataUpdateLambda(
    val viewModel: ProgressTrackerViewModel,
    val widget: ProgressTrackerWidgetUi?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val viewModel = viewModel
        // The flag is inverted on every call, whatever the widget, so two calls in a row return it
        // to its starting value.
        viewModel.fullScreenToggleState.update {
            Pair(emptyList(), !viewModel.fullScreenToggleState.value.second)
        }
        val widget = widget
        // With a null widget neither branch runs, and only the toggle changes.
        if (widget is ProgressTrackerWidgetUi.Weights) {
            val widgets = viewModel.widgetsState
            val weightWidget = widgets.value.firstOrNull { it.widgetId == "weight" }
            val trueWeightWidget = widgets.value.firstOrNull { it.widgetId == "trueWeight" }
            // If no widget in widgetsState has id "weight", the full-screen state is left as it
            // was even though the toggle already flipped.
            if (weightWidget != null && weightWidget.widgetId != null) {
                val widgetId = weightWidget.widgetId
                val data = FullScreenWidgetData(
                    weightWidget.fullChartData,
                    trueWeightWidget?.fullChartData,
                    null,
                    null,
                )
                val widgetsData = mapOf(widgetId to data)
                Log.d("SettingChartData", "default weight linechartData")
                // copy keeps every field of the current state except the four set here, and the
                // chart map holds exactly one entry keyed by the weight widget's id.
                viewModel.setFullScreenState(
                    viewModel.fullScreenState.value.copy(
                        selectedWidgetId = weightWidget.widgetId,
                        title = 2132088715,
                        iconId = weightWidget.iconId,
                        chartData = widgetsData,
                    ),
                    true,
                )
            }
        } else if (widget != null) {
            val widgetId = widget.widgetId
            // The auxiliary data is built only when the widget has fullChartData; otherwise that
            // slot stays null along with the chart itself.
            val data = FullScreenWidgetData(
                widget.fullChartData,
                null,
                widget.fullChartData?.let { viewModel.buildAuxiliaryChartData(it, widget.widgetId) },
                null,
            )
            val widgetsData = mapOf(widgetId to data)
            viewModel.setFullScreenState(
                viewModel.fullScreenState.value.copy(
                    selectedWidgetId = widget.widgetId,
                    title = widget.title,
                    iconId = widget.iconId,
                    chartData = widgetsData,
                ),
                true,
            )
        }
    }
}
