@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package editor

/**
 * `editor.TextHolder`, what holds a text field's current layout (DeferredAction kind 3 asks it for the line of an
 * offset). Guess: Compose's TextLayoutState, whose layoutResult is that layout.
 */
internal typealias TextHolder = androidx.compose.foundation.text.input.internal.TextLayoutState
