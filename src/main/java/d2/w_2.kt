package d2

/** `d2.w_2`, the text field value copied for the undo history (ValueCallback2 kind 3): Compose's [androidx.compose.ui.text.input.TextFieldValue]. */
typealias w_2 = androidx.compose.ui.text.input.TextFieldValue
