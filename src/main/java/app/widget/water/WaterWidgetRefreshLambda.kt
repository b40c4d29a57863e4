/*
 * Holds one widget's provider, context, manager and id so WaterWidgetProvider.updateWidget can be
 * called later with no arguments.
 */
package app.widget.water

import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider

class WaterWidgetRefreshLambda(
    val provider: WaterWidgetProvider,
    val context: Context,
    val manager: AppWidgetManager,
    val widgetId: Int
) {
    fun refresh() {
        WaterWidgetProvider.updateWidget(provider, context, manager, widgetId)
    }
}
