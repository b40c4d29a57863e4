@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.fasting.deferredletters

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

// The text field branches of DeferredAction (kinds 1 and 3) read the field's keyboard controller,
// its layout, the layout's paragraphs and the line of an offset under these names; each hands on
// to the library's own member. They live in their own package and are imported by name, so that
// the other files of app.fasting do not see them.

/** The soft keyboard controller the node's composition provides; null when there is none. */
internal fun TextFieldDecoratorModifierNode.keyboardController(): SoftwareKeyboardController? =
    currentValueOf(LocalSoftwareKeyboardController)

/** The field's current text layout ([TextLayoutState.layoutResult]); null before the first layout. */
internal val TextLayoutState.layout: TextLayoutResult? get() = layoutResult

/** The paragraphs of this layout: its [TextLayoutResult.multiParagraph]. */
internal val TextLayoutResult.paragraphs: MultiParagraph get() = multiParagraph

/** The index of the line that holds [offset]. */
internal fun MultiParagraph.lineForOffset(offset: Int): Int = getLineForOffset(offset)
