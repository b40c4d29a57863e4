package charttabs

/**
 * The progress chart's period tabs under the name ComposeCallbackAdapter imports: the same period
 * ([app.chart2.TimeRange]) that ComposeCallback writes to the selected period.
 */
typealias GroupTabs = app.chart2.TimeRange
