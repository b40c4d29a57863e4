package u1

/** `u1.s_2`, the colour of the compiled text field highlight (ValueCallback2 kind 0): Compose's [androidx.compose.ui.graphics.Color]. */
typealias s_2 = androidx.compose.ui.graphics.Color
