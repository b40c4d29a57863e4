package app.keys

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi

/**
 * The progress grid's widget key (ProgressTrackerSheetLambda, which needs keys that stay unique and
 * stable while the widgets are reordered): the widget's [ProgressTrackerWidgetUi.widgetId] (guess:
 * its one identifying field). [mode] is the lambda kind the compiled caller passes.
 */
class KeySelectorLambda(private val mode: Int) : (Any?) -> Any {
    override fun invoke(widget: Any?): Any = (widget as ProgressTrackerWidgetUi).widgetId
}
