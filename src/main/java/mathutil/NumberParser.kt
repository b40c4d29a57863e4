package mathutil

/**
 * Reads numbers out of what the user typed or a payload carried: the text is trimmed and a decimal
 * comma counts as a point. Text that is not a number gives null.
 */
object NumberParser {

    private val numberPattern = Regex("-?\\d+(?:[.,]\\d+)?")

    private fun clean(text: CharSequence?): String? = text?.trim()?.toString()?.replace(',', '.')

    @JvmStatic fun toDoubleOrNull(text: CharSequence?): Double? = clean(text)?.toDoubleOrNull()

    @JvmStatic fun parseDouble(text: CharSequence?): Double? = toDoubleOrNull(text)

    @JvmStatic fun parseDoubleOrNull(text: CharSequence?): Double? = toDoubleOrNull(text)

    @JvmStatic fun toIntOrNull(text: CharSequence?): Int? = clean(text)?.toIntOrNull()

    @JvmStatic fun parseIntOrNull(text: CharSequence?): Int? = toIntOrNull(text)

    @JvmStatic fun parseLongOrNull(text: CharSequence?): Long? = clean(text)?.toLongOrNull()

    /** The first number in [text] ("12,5 g" gives "12.5"), or "" when it holds none. */
    @JvmStatic fun extractNumber(text: CharSequence?): String =
        text?.let { numberPattern.find(it)?.value?.replace(',', '.') } ?: ""
}
