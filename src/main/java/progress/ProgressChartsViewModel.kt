package progress

/**
 * `progress.ProgressChartsViewModel` of ComposeCallback (the chart period picker, the body-measure save): the
 * progress screen's chart view model, [app.progress.chart.ProgressViewModel], which ComposeCallbackAdapter's
 * custom range uses under its own name.
 */
typealias ProgressChartsViewModel = app.progress.chart.ProgressViewModel
