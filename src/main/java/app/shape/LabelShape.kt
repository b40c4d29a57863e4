package app.shape

/** The shape a value label is drawn in (ValueLabel's shape parameter): Compose's [androidx.compose.ui.graphics.Shape]. */
typealias LabelShape = androidx.compose.ui.graphics.Shape
