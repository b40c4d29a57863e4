@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package P0

/** `P0.Y_2`, the selection a key command of the compiled text field works on (ValueCallback2 kind 3): Compose's internal [androidx.compose.foundation.text.selection.TextFieldPreparedSelection]. */
internal typealias Y_2 = androidx.compose.foundation.text.selection.TextFieldPreparedSelection
