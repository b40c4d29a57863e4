// TextFieldCoreModifierNode's members under the names MultiActionLambda kind 0 (startCursorJob's snapshot
// block) reads them by.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui2.fieldnames

import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode

/** Whether the node is attached: the compiled block checks isAttached before reading the window focus. */
internal val TextFieldCoreModifierNode.hasBeenPaused: Boolean
    get() = isAttached
