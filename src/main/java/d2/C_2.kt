package d2

/** `d2.C_2`, the input session told of the new text field state (ValueCallback2 kind 2): Compose's [androidx.compose.ui.text.input.TextInputSession]. */
typealias C_2 = androidx.compose.ui.text.input.TextInputSession
