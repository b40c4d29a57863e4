@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package B0

/** `B0.L0_2`, the state of the compiled legacy text field (its focus, edit processor, input session and layout; ComposeCallback kind 0, ComposeCallbackAdapter branch 0): Compose's internal [androidx.compose.foundation.text.LegacyTextFieldState]. */
internal typealias L0_2 = androidx.compose.foundation.text.LegacyTextFieldState
