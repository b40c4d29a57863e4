package app.widget.water

import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Redraws one water widget from its stored data after its size or options changed. */
class WidgetOptionsChangedAction(
    private val provider: WaterWidgetProvider,
    private val context: Context,
    private val manager: AppWidgetManager,
    private val widgetId: Int,
    completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WaterWidgetProvider.updateWidget(provider, context, manager, widgetId)
    }
}
