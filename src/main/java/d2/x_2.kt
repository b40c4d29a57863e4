package d2

/** The text input service a text field starts its input session with (ComposeCallback builds a TextInputSession from it). */
typealias x_2 = androidx.compose.ui.text.input.TextInputService
