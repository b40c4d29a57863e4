package d2

/** `d2.h_2`, which applies a list of edit commands to a text field value (ValueCallback2 kind 2): Compose's [androidx.compose.ui.text.input.EditProcessor]. */
typealias h_2 = androidx.compose.ui.text.input.EditProcessor
