package app.textinput

import androidx.compose.ui.text.input.OffsetMapping

/**
 * The offset mapping of NumericTextFormatter: [formatted] is [original] with thousands separators
 * (","), e.g. "1234567" shown as "1,234,567". The two texts are matched from their ends, so a
 * cursor keeps the same digits to its right in both; characters that formatting dropped at the
 * front (a "+" or leading zeros) map to the start.
 */
class NumericTextPair(val original: String, val formatted: String) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        val charsAfter = original.length - offset.coerceIn(0, original.length)
        var position = formatted.length
        var counted = 0
        while (position > 0 && counted < charsAfter) {
            position--
            if (formatted[position] != SEPARATOR) counted++
        }
        return position
    }

    override fun transformedToOriginal(offset: Int): Int {
        val start = offset.coerceIn(0, formatted.length)
        val charsAfter = (start until formatted.length).count { formatted[it] != SEPARATOR }
        return (original.length - charsAfter).coerceIn(0, original.length)
    }

    private companion object {
        const val SEPARATOR = ','
    }
}
