@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.state

/**
 * The legacy text field's semantics node (ComposeBlock kind 2, its set-selection action, reads the offset mapping,
 * the enabled flag, the value, the selection manager and the field state from it): Compose foundation's
 * [androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode].
 */
internal typealias TextFieldState = androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
