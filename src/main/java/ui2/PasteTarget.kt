@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ui2

/**
 * `ui2.PasteTarget`, the text field's decorator node (DeferredAction kind 1 runs its default IME action: Previous and
 * Next move focus, Done hides the keyboard): Compose's TextFieldDecoratorModifierNode.
 */
internal typealias PasteTarget = androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
