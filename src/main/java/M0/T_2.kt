@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package M0

/** `M0.T_2` (None, Selection), the handle state the compiled text field selection sets (ValueCallback2 kinds 19, 20, 23): Compose's internal [androidx.compose.foundation.text.HandleState]. */
internal typealias T_2 = androidx.compose.foundation.text.HandleState
