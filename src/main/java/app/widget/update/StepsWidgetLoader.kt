package app.widget.update

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid

/**
 * Thin wrapper so the companion load can be called like the other loaders.
 */
class StepsWidgetLoader(
    private val widget: StepsWidgetAndroid,
    private val context: Context
) {
    suspend fun load(): Any? {
        return StepsWidgetAndroid.load(widget, context)
    }
}
