package app.layout

/** Compose UI's MeasurePolicy, the rule a layout node measures its children by. */
typealias MeasureRule = androidx.compose.ui.layout.MeasurePolicy
