/*
 * Pushes an outside text value into the local field state.
 */
package app.calories.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class TextFieldSync(
    private val text: String,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val isFocused: MutableState<Boolean>,
    private val unfocusedValue: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces the field only when the text differs, putting the cursor after the last
        // character; equal text keeps the user's current selection.
        if (textFieldValue.value.text != text) {
            textFieldValue.value = TextFieldValue(text, TextRange(text.length, text.length))
        }
        // Empty text never overwrites the remembered unfocused value.
        if (!isFocused.value && text.isNotEmpty()) {
            unfocusedValue.value = text
        }
    }
}
