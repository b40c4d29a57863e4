package d2

/** `d2.k_2`, the IME options a text field's input session is started with (ComposeCallback kind 0, ComposeCallbackAdapter branch 5): Compose's [androidx.compose.ui.text.input.ImeOptions]. */
typealias k_2 = androidx.compose.ui.text.input.ImeOptions
