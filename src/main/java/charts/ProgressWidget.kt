package charts

/**
 * `charts.ProgressWidget` of ComposeCallbackAdapter's custom chart range (it names the selected widget for
 * analytics): the progress tracker's widget, [app.progress.widgets.ProgressWidget].
 */
typealias ProgressWidget = app.progress.widgets.ProgressWidget
