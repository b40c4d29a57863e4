package d2

/** `d2.a_2(text, newCursorPosition)`, the edit command of the compiled key handler (ValueCallback2 kind 3): Compose's [androidx.compose.ui.text.input.CommitTextCommand]. */
typealias a_2 = androidx.compose.ui.text.input.CommitTextCommand
