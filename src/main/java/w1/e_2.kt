package w1

/** `w1.e_2`, the draw scope of the compiled text field highlight (ValueCallback2 kind 0): Compose's [androidx.compose.ui.graphics.drawscope.DrawScope]. */
typealias e_2 = androidx.compose.ui.graphics.drawscope.DrawScope
