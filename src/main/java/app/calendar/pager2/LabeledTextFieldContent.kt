/*
 * Captures every argument of a LabeledTextField call so the field can be composed later as a
 * (Composer, Int) lambda, and invoke replays the call with the given composer. The incoming
 * changed value is ignored. Instead, changedBits gets bit 1 set and, like defaultBits, goes
 * through updateChangedFlags, while extraBits is passed through as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.ScrollState

class LabeledTextFieldContent(
    val label: String,
    val minLines: Int,
    val placeholder: String?,
    val onTextChange: Function1<String, Unit>?,
    val textValue: AnnotatedString?,
    val maxLines: Int,
    val range: IntRange?,
    val count: Int,
    val scrollState: ScrollState,
    val onValueChange: Function1<String, Unit>,
    val innerTextField: Function1<Function2<Composer, Int, Unit>, Unit>?,
    val changedBits: Int,
    val defaultBits: Int,
    val extraBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val l1 = updateChangedFlags(changedBits or 1)
        val l2 = updateChangedFlags(defaultBits)
        LabeledTextField(label, minLines, placeholder, onTextChange, textValue, maxLines, range, count, scrollState, onValueChange, innerTextField, composer, l1, l2, extraBits)
    }
}
