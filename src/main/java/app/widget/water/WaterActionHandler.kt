/*
 * Applies one widget tap: reads stored water data, moves consumption up or down by one container,
 * recomputes the fill fraction and container count, saves the data, redraws the widget, then
 * starts an ActionCallback job. Any action other than the increment string counts as a decrement.
 * The store is written before updateWidget runs, so the redraw can read the new values.
 */
package app.widget.water

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.migrations.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

class WaterActionHandler(
    private val widgetId: Int,
    private val action: String,
    private val store: AppPreferences,
    private val context: Context,
    private val provider: WaterWidgetProvider,
    completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to handle, which does not suspend.
     */
    override suspend fun invoke(scope: CoroutineScope) = handle()

    fun handle() {
            Log.d(
                "waterWidgetProvider",
                "Debounce time passed for widget $widgetId, action: $action. Processing click."
            )
            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return
            val currentStoredWidgetData = store.getWaterWidgetData()
            val currentConsumedMl = currentStoredWidgetData!!.waterConsumedMl
            val totalGoalMl = currentStoredWidgetData.waterTotalMl
            val containerVolumeMl = currentStoredWidgetData.waterContainerMl
            @Suppress("UNUSED_VARIABLE", "unused")
            val storedTotalContainers = currentStoredWidgetData
                .waterTotalContainers
            // Example with a 2000 ml goal and 250 ml containers: from 1800 the sum 2050 is within
            // 2125 and kept; from 1900 the sum 2150 exceeds it and becomes 2000.
            val newConsumedMl = if (action == "com.example.app.ACTION_INCREMENT_WATER") {
                val incremented = currentConsumedMl + containerVolumeMl
                // The goal may be exceeded by up to half a container before clamping to it
                if (incremented <= totalGoalMl + containerVolumeMl / 2) incremented else totalGoalMl
            } else {
                // From 200 ml, -50 passes and is floored to 0 below; from 100 ml, -150 is under
                // -125 and becomes 0.
                val decremented = currentConsumedMl - containerVolumeMl
                // Going below zero by up to half a container is tolerated before resetting to zero
                if (decremented >= -containerVolumeMl / 2) decremented else 0.0
            }
            val finalConsumedMl = if (newConsumedMl < 0) 0.0 else newConsumedMl
            // A goal of zero gives 0; 2050 of 2000 clamps to 1.
            var calculatedPercentage = if (totalGoalMl > 0) (finalConsumedMl / totalGoalMl).toFloat() else 0f
            calculatedPercentage = calculatedPercentage.coerceIn(0f, 1f)
            currentStoredWidgetData.waterConsumedMl = finalConsumedMl
            currentStoredWidgetData.waterPercentage = calculatedPercentage
            currentStoredWidgetData.requireUpdate = true
            currentStoredWidgetData.isInteractionByUser = true
            // The container count is the goal over the container volume, rounded: 2000 / 300 gives
            // 7; a zero volume keeps the stored count.
            val currentContainers = if (containerVolumeMl > 0) (totalGoalMl /containerVolumeMl).roundToInt() else currentStoredWidgetData.waterTotalContainers
            // If rounding yields 0, as with a 100 ml goal and 300 ml containers, a positive stored
            // count is kept instead.
            val totalContainers = if (currentContainers == 0 && currentStoredWidgetData.waterTotalContainers > 0) currentStoredWidgetData.waterTotalContainers else currentContainers
            currentStoredWidgetData.waterTotalContainers = totalContainers
            store.setWaterWidgetData(currentStoredWidgetData)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            WaterWidgetProvider.updateWidget(provider, context, appWidgetManager, widgetId)
            // The IO job is recorded under widgetId in WaterWidgetProvider.jobs.
            WaterWidgetProvider.jobs[widgetId] = CoroutineScope(Dispatchers.IO).launch(
                block = ActionCallback(
                    provider,
                    currentStoredWidgetData,
                    containerVolumeMl
                ))
    }
}
