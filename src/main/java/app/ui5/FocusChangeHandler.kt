package app.ui5

import androidx.compose.runtime.MutableState
import app.textfield.Preconditions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.focus.FocusState

/**
 * Focus listener for a text field with a prefix and a suffix.
 *
 * When the field gains focus, records the current text and its value without affixes,
 * arms the stale-change guard and, if [singleLine] is set, empties the field down to its
 * affixes. When focus is lost and [enabled] is set, a field left blank gets the recorded
 * value back, or [fallbackValue] if that is blank too. The new focus state is passed on
 * to [onFocusChange].
 *
 * @see ValueChangeFilter
 */
class FocusChangeHandler(
    val value: TextFieldValue, val singleLine: Boolean,
    val onValueChange: (TextFieldValue) -> Unit,
    val prefix: String, val enabled: Boolean,
    val onFocusChange: (Boolean) -> Unit, val focusedState: MutableState<Boolean>,
    val hasSeenImeWhileFocused: MutableState<Boolean>,
    val valueBeforeFocus: MutableState<String>, val suffix: String,
    val valueToRestore: MutableState<String>,
    val ignoreStaleOnValueChangeAfterFocus: MutableState<Boolean>,
    val fallbackValue: String
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // The cast assumes every focus state delivered here is an E; any other type throws.
        val state = focusState
        focusedState.value = state.isFocused
        val focused = state.isFocused
        val annotated = value.annotatedString
        if (focused) {
            hasSeenImeWhileFocused.value = false
            // The raw text, affixes included, is kept so the first echoed change after focus can
            // be recognised and dropped.
            valueBeforeFocus.value = annotated.text
            valueToRestore.value = Preconditions.addAffixes(prefix, suffix, annotated.text)
            ignoreStaleOnValueChangeAfterFocus.value = true
            if (singleLine) {
                val emptied = Preconditions.applyAffixes(prefix, suffix, "")
                val length = prefix.length
                val selection = TextRange(length, length)
                // The cursor sits right after the prefix, so typing starts between the affixes.
                onValueChange(TextFieldValue(emptied, selection))
            }
        } else {
            val reset = false
            hasSeenImeWhileFocused.value = reset
            ignoreStaleOnValueChangeAfterFocus.value = reset
            // Blankness is judged on the text without affixes, so a field holding only its affixes
            // counts as empty.
            val stripped = Preconditions.addAffixes(prefix, suffix, annotated.text)
            if (enabled && stripped.isBlank()) {
                var restored = valueToRestore.value
                // If the value recorded on focus was blank too, the fallback is used, so the field
                // is never left blank.
                if (restored.isBlank()) restored = fallbackValue
                val restoredText = Preconditions.applyAffixes(prefix, suffix, restored)
                val length = prefix.length
                // The cursor goes to the end of the restored number, before the suffix.
                val cursor = restored.length + length
                val selection = TextRange(cursor, cursor)
                onValueChange(TextFieldValue(restoredText, selection))
            }
        }
        val nowFocused = state.isFocused
        // The callback runs on every focus change, after any value was rewritten.
        onFocusChange.invoke(nowFocused)
    }
}
