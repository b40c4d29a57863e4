@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package N1

/** `N1.N_2`, the draw scope a text field's cursor is drawn in (ComposeCallbackAdapter branch 0): Compose's internal [androidx.compose.ui.node.LayoutNodeDrawScope]. */
internal typealias N_2 = androidx.compose.ui.node.LayoutNodeDrawScope
