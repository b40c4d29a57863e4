package app.widget.update

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid

/**
 * Thin wrapper over the widget's steps permission check, so it can be called like the other loaders.
 */
class StepsWidgetLoader(
    private val widget: StepsWidgetAndroid,
    private val context: Context
) {
    suspend fun load(): Any? {
        return widget.hasStepsPermissions(context)
    }
}
