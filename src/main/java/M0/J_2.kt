@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package M0

/** `M0.J_2`, the selection manager of the compiled text field (handle state, context menu; ValueCallback2 kinds 18-20): Compose's internal [androidx.compose.foundation.text.selection.TextFieldSelectionManager]. */
typealias J_2 = androidx.compose.foundation.text.selection.TextFieldSelectionManager
