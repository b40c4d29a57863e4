/*
 * Handles focus changes for a suffixed numeric text field. When focus is gained, it records the
 * current text in shared states; when focus is lost, it refills a field left empty. It sets the
 * focus flag first and reports the new focus to onFocusChanged only after its own changes. value
 * is the field value captured when this handler was built, not read afresh.
 */
package app.ui5

import androidx.compose.ui.text.TextRange
import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusState

class TextFieldFocusHandler(
    private val value: TextFieldValue,
    private val selectAllOnFocus: Boolean,
    private val onValueChange: Function1<TextFieldValue, Unit>,
    private val finalSuffix: String,
    private val restoreOnBlur: Boolean,
    private val onFocusChanged: Function1<Boolean, Unit>,
    private val isFocusedState: MutableState<Boolean>,
    private val hasSeenImeWhileFocused: MutableState<Boolean>,
    private val valueBeforeFocus: MutableState<String>,
    private val valueToRestore: MutableState<String>,
    private val ignoreStaleOnValueChange: MutableState<Boolean>,
    private val fallbackValue: String
) : Function1<FocusState, Unit> {

    override fun invoke(focusState: FocusState): Unit {
        val value = this.value
        val  onValueChange = this.onValueChange
        val  finalSuffix = this.finalSuffix
        isFocusedState.value = focusState.isFocused
        val currentText = value.annotatedString
        if (focusState.isFocused) {
            hasSeenImeWhileFocused.value = false
            valueBeforeFocus.value = currentText.text
            // Keeps the part before the first space, so "12.5 kg" gives "12.5".
            valueToRestore.value = currentText.text.substringBefore(" ").trim()
            // When DecimalTextChangeHandler is given the same states, this makes it drop the next
            // change if that change still shows this text.
            ignoreStaleOnValueChange.value = true
            if (selectAllOnFocus) {
                // Leave only the suffix, with the cursor at the start
                onValueChange.invoke(TextFieldValue(finalSuffix, TextRange(0, 0)))
            }
        } else {
            // Prepare for next focus: clear temp state
            hasSeenImeWhileFocused.value = false
            ignoreStaleOnValueChange.value = false
            val cleanedPrev = if (finalSuffix.isBlank()) {
                currentText.text
            } else {
                currentText.text.substringBefore(finalSuffix, currentText.text)
            }
            // If the text is empty on focus loss, restore the saved or fallback value
            if (restoreOnBlur && cleanedPrev.isBlank()) {
                var text = if (valueToRestore.value.isBlank()) {
                    fallbackValue
                } else {
                    valueToRestore.value
                }
                if (!finalSuffix.isBlank()) {
                    text += " $finalSuffix"
                }
                // The caret is placed just before the suffix. For "12.5 kg" with suffix "kg", the
                // length is 7, giving caret 5. With no suffix, the caret goes to the end.
                val caret = kotlin.math.max(text.length - finalSuffix.length, 0)

                onValueChange.invoke(TextFieldValue(text, TextRange(caret, caret)))
            }
        }
        val focusState3 = focusState.isFocused
        // This is called after all the state updates, so the callback sees them already applied.
        onFocusChanged.invoke(focusState3)
        return Unit
    }
}
