/*
 * Cuts edits of a numeric text field down to digits and, when allowed, a single decimal point. It
 * adds the unit suffix back after a space and moves the caret to the matching place in the cleaned
 * text before passing the result to onValueChange. The ignore flag and the pre-focus text are
 * shared mutable states, so the first change after a focus event can be dropped when it only
 * repeats the old text.
 */
package app.ui5

import kotlin.Unit
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange

class DecimalTextChangeHandler(
    private val maxLength: Int,
    private val finalSuffix: String,
    private val allowDecimal: Boolean,
    private val onValueChange: Function1<TextFieldValue, Unit>,
    private val ignoreStaleOnValueChange: MutableState<Boolean>,
    private val valueBeforeFocus: MutableState<String>
) : Function1<TextFieldValue, Unit> {

    override fun invoke(newValue: TextFieldValue): Unit {
        val finalSuffix = this.finalSuffix
        val onValueChange = this.onValueChange
        val ignoreStaleOnValueChange = this.ignoreStaleOnValueChange
        val valueBeforeFocus = this.valueBeforeFocus
        val annotatedString = newValue.annotatedString
        // Drop a stale change that still carries the text from before focus
        if (ignoreStaleOnValueChange.value && annotatedString.text == valueBeforeFocus.value) {
            // The flag is cleared on the first change either way, so at most one stale echo is
            // dropped per arming.
            ignoreStaleOnValueChange.value = false
            return Unit
        } else if (ignoreStaleOnValueChange.value) {
            ignoreStaleOnValueChange.value = false
        }
        val charLimit = maxLength
        // Length is checked on the raw text, suffix included. An overlong edit is dropped without
        // calling onValueChange, so the field keeps its previous value.
        if (annotatedString.text.length > charLimit) {
            return Unit
        }
        val suffixClean = finalSuffix
        val newTextField2 = if (suffixClean.isBlank()) {
            annotatedString.text
        } else {
            // If the suffix is not found, the whole text is kept.
            annotatedString.text.substringBefore(suffixClean, annotatedString.text)
        }
        // Keep digits and, if allowed, the first decimal point
        var hasDecimalPoint = false
        val filtered = newTextField2.filter {
            if (Character.isDigit(it)) {
                true
            } else if (allowDecimal && it == '.' && !hasDecimalPoint) {
                hasDecimalPoint = true
                true
            } else {
                false
            }
        }

        val result: String
        if (allowDecimal && filtered.startsWith(".", false)
        ) {
            // A leading point gets a 0 in front of it, so ".5" becomes "0.5".
            result = "0$filtered"
        } else {
            result = filtered
        }
        val raw = annotatedString.text
        // Caret start taken from the selection, clamped to the raw text.
        val caretOriginal = newValue.selection.start.coerceIn(
            0,
            raw.length
        )
        val leftOriginal = raw.substring(0, caretOriginal)
        // Count the kept characters left of the caret
        var len2 = 0
        var hasDecimalPointBeforeCaret = false
        for (char in leftOriginal) {
            if (Character.isDigit(char)) {
                len2 = len2 + 1
            } else if (allowDecimal && char == '.' && !hasDecimalPointBeforeCaret) {
                len2 = len2 + 1
                hasDecimalPointBeforeCaret = true
            }
        }
        var digitLength = len2
        // A caret behind a leading decimal point also moves past the "0" put before it
        if (allowDecimal && newTextField2.startsWith(".", false) && leftOriginal.startsWith(".", false)
        ) {
            digitLength = digitLength + 1
        }

        // Example: with suffix "kg", input ".5.3 kg" and the caret at 2, the text before the
        // suffix is ".5.3 ". The filter keeps ".53" and the result is "0.53". Two kept characters
        // lie left of the caret, plus one for the added 0, which gives 3. The field shows "0.53
        // kg" with the caret after the 5.
        val displayText = if (finalSuffix.isBlank()) {
            result
        } else {
            "$result $finalSuffix"
        }
        // Clamping keeps the caret within the number, never inside the suffix.
        val caretPos = digitLength.coerceIn(0, result.length)
        onValueChange.invoke(
            TextFieldValue(
                displayText,
                TextRange(caretPos, caretPos)
            )
        )
        return Unit
    }
}
