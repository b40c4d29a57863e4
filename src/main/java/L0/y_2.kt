@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package L0

/** `L0.y_2`, the blinking cursor's alpha holder (ComposeCallbackAdapter branch 0): Compose's internal [androidx.compose.foundation.text.input.internal.CursorAnimationState]. */
internal typealias y_2 = androidx.compose.foundation.text.input.internal.CursorAnimationState
