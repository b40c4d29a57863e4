package app.graphics

/** A 4x4 transform whose [androidx.compose.ui.graphics.Matrix.values] are handed to a layout owner: Compose's [androidx.compose.ui.graphics.Matrix]. */
typealias TransformMatrix = androidx.compose.ui.graphics.Matrix
