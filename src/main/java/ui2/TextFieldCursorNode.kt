// The text field's core modifier node that MultiActionLambda kind 0, RefreshCollectLambda and RefreshDelayLambda
// (the cursor blink restart) use under a renamed name: Compose foundation's TextFieldCoreModifierNode.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2

internal typealias TextFieldCursorNode = androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
