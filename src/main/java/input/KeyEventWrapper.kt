package input

/**
 * `input.KeyEventWrapper`, the Compose key event around the platform one (MultiActionCallback tags 0 and 1, the
 * text field's key handlers, read the platform event out of it): Compose's [androidx.compose.ui.input.key.KeyEvent].
 */
typealias KeyEventWrapper = androidx.compose.ui.input.key.KeyEvent
