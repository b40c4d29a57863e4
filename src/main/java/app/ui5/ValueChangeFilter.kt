package app.ui5

import androidx.compose.runtime.MutableState
import app.textfield.Preconditions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange

/**
 * Value-change interceptor that keeps only digits (and optionally a single decimal point)
 * between the prefix and suffix.
 *
 * A change that repeats the value held before focus while the stale-change guard is armed
 * is dropped, and text longer than [maxLength] is ignored. The filtered value is reapplied
 * with its affixes and the cursor is placed after the same number of kept characters.
 *
 * @see FocusChangeHandler
 */
class ValueChangeFilter(
    val maxLength: Int, val originalValue: TextFieldValue,
    val allowDecimal: Boolean, val prefix: String,
    val onValueChange: (TextFieldValue) -> Unit,
    val ignoreStaleOnValueChange: MutableState<Boolean>,
    val valueBeforeFocus: MutableState<String>, val suffix: String
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        val ignoreStale = ignoreStaleOnValueChange.value
        val newText = newValue.annotatedString
        // Only the first change after focus is compared; any change clears the guard so later
        // edits always pass.
        if (ignoreStale && newText.text == valueBeforeFocus.value) {
            ignoreStaleOnValueChange.value = false
            return
        }
        if (ignoreStaleOnValueChange.value) ignoreStaleOnValueChange.value = false
        // The length limit counts the raw text, affixes included.
        if (newText.text.length > maxLength) return
        val oldNumber = Preconditions.addAffixes(prefix, suffix, originalValue.text)
        val rawText = newText.text
        val number = Preconditions.addAffixes(prefix, suffix, rawText)
        val builder = StringBuilder()
        val length = number.length
        var index = 0
        var dotCount = 0
        while (index < length) {
            val ch = number[index]
            if (ch.isDigit()) {
                builder.append(ch)
            } else {
                if (allowDecimal && ch == '.' && dotCount == 0) {
                    builder.append(ch)
                    dotCount = 1
                }
            }
            index++
        }
        var digits = builder.toString()
        // A leading dot gets a zero, so ".5" becomes "0.5".
        if (allowDecimal && digits.startsWith(".")) digits = "0$digits"
        // Without decimals, replacing "0": typing 7 after an existing 0 gives "07" or "70", which
        // collapse to "7".
        if (!allowDecimal && oldNumber == "0" && digits.length == 2) {
            var nonZeroCount = 0
            for (position in 0 until digits.length) {
                if (digits[position] != '0') nonZeroCount++
            }
            if (nonZeroCount == 1) {
                digits = digits.first { it != '0' }.toString()
            }
        }
        // The selection's start, clamped into the raw text.
        val start = newValue.selection.start.coerceIn(0, rawText.length)
        var beforeCursor = rawText.substring(0, start)
        if (!prefix.isBlank()) {
            // A cursor inside or at the end of the prefix counts zero kept characters.
            beforeCursor = if (beforeCursor.length <= prefix.length) "" else beforeCursor.removePrefix(prefix)
        }
        // Count the characters before the cursor that survive the filter
        val beforeLength = beforeCursor.length
        var dotSeen = 0
        var cursorDigits = 0
        for (position in 0 until beforeLength) {
            val ch = beforeCursor[position]
            if (ch.isDigit()) {
                cursorDigits++
            } else {
                if (allowDecimal && ch == '.' && dotSeen == 0) {
                    cursorDigits++
                    dotSeen = 1
                }
            }
        }
        // When the leading-dot zero was added but the dot lies after the cursor, the offset gains
        // one to account for that zero.
        val cursorOffset = if (allowDecimal && number.startsWith(".") && !beforeCursor.startsWith(
                "."
            )
        ) cursorDigits + 1 else cursorDigits
        val formatted = Preconditions.applyAffixes(prefix, suffix, digits)
        val targetCursor = prefix.length + cursorOffset
        val minCursor = prefix.length
        val prefixLength = prefix.length
        // The cursor is kept between the prefix and the end of the kept digits, never inside the
        // suffix.
        val cursor = targetCursor.coerceIn(minCursor, digits.length + prefixLength)
        onValueChange(TextFieldValue(formatted, TextRange(cursor, cursor)))
    }
}
