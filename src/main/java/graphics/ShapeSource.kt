package graphics

/** `graphics.ShapeSource`, the shape ActionHandler asks for an outline with createOutline(size, layoutDirection, density): Compose's [androidx.compose.ui.graphics.Shape]. */
typealias ShapeSource = androidx.compose.ui.graphics.Shape
