/*
 * While enabled is false, replaces the field value with formatFieldValue(limit, text,
 * lengthProvider) and a collapsed selection. When enabled is true, it leaves the field untouched.
 */
package app.calendar.pager2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.text.TextRange

class TextStateUpdater(
    val limit: Int,
    val text: String,
    val lengthProvider: (Int) -> String,
    val enabled: MutableState<Boolean>,
    val textRangeState: MutableState<TextFieldValue>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!enabled.value) {
            val formatted = formatFieldValue(limit, text, lengthProvider)
            // The cursor position comes from the length of lengthProvider(limit), not from
            // formatted. For example, if that call returns "250", the cursor sits at 3.
            val length = lengthProvider(limit).length
            // cursor placed at the end of the formatted value
            val selection = TextRange(length, length)
            textRangeState.value = TextFieldValue(formatted, selection)
        }
    }
}
