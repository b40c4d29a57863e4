package app.follow.ui

import app.social.routes.routeObjectSerializer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.DetailWidgetScreen
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.HistoryWidgetScreen

/**
 * Merged no-argument lambdas; [kind] selects the body. Kinds 26 and 27 are the lazy serializer
 * initializers of the progress widget screens' navigation keys ([DetailWidgetScreen],
 * [HistoryWidgetScreen]): each builds the serializer of its single instance under its class name.
 */
class DialogDismissAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        26 -> routeObjectSerializer(DetailWidgetScreen.INSTANCE)
        27 -> routeObjectSerializer(HistoryWidgetScreen.INSTANCE)
        else -> throw IllegalArgumentException("No DialogDismissAction of kind $kind")
    }
}
