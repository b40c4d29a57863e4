package mathutil

import app.notifications4.containsSlash as textContainsSlash
import app.notifications4.extractDigits as textExtractDigits
import app.notifications4.fractionToDouble as textFractionToDouble
import app.notifications4.isValidUnit as textIsValidUnit
import app.notifications4.parseRatioOrDouble as textParseRatioOrDouble
import app.notifications4.parseServing as textParseServing
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving

/**
 * The text helpers that the forms, the serving parser and the sync code call by name (Java
 * callers too): emptiness checks, trimming, splitting and the serving-text parsing of
 * app.notifications4.
 */
object StringUtils {

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic fun trimmed(text: CharSequence): CharSequence = text.trim()

    /** The text trimmed, with every run of white space made one space. */
    @JvmStatic fun normalize(text: CharSequence): CharSequence = text.trim().replace(Regex("\\s+"), " ")

    /** At most the first [maxLength] characters of [text]. */
    @JvmStatic fun truncate(maxLength: Int, text: String): String = text.take(maxLength)

    /** The lines of [text]. */
    @JvmStatic fun split(text: CharSequence): List<String> = text.lines()

    /** The words of [text], split at white space. */
    @JvmStatic fun splitWords(text: CharSequence): List<String> = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic fun endsWith(text: CharSequence, char: Char): Boolean = text.endsWith(char)

    @JvmStatic fun indexOfAny(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)

    @JvmStatic fun replaceRange(text: CharSequence, startIndex: Int, endIndex: Int, replacement: CharSequence): CharSequence =
        text.replaceRange(startIndex, endIndex, replacement)

    @JvmStatic fun removeSuffix(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)

    /** The part of [text] after the first [delimiter], or [missing] when there is none. */
    @JvmStatic fun substringAfter(delimiter: Char, text: String, missing: String): String = text.substringAfter(delimiter, missing)

    @JvmStatic fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** "true" or "false" in any case as a Boolean; anything else null. */
    @JvmStatic fun toBooleanOrNull(text: String): Boolean? = text.trim().lowercase().toBooleanStrictOrNull()

    /** The text with a decimal comma made a decimal point ("2,5" to "2.5"). */
    @JvmStatic fun normalizeDecimalSeparator(text: String): String = text.trim().replace(',', '.')

    /** The index of the last character that is not white space, or -1. */
    @JvmStatic fun lastNonSpaceIndex(text: CharSequence): Int = text.indexOfLast { !it.isWhitespace() }

    @JvmStatic fun containsSlash(text: String): Boolean = text.textContainsSlash()

    @JvmStatic fun extractDigits(text: String): String = text.textExtractDigits()

    @JvmStatic fun fractionToDouble(text: String): Double? = text.textFractionToDouble()

    @JvmStatic fun parseRatioOrDouble(text: String): Double? = text.textParseRatioOrDouble()

    @JvmStatic fun isValidUnit(text: String): Boolean = text.textIsValidUnit()

    /** The leading quantity of a serving's name: its text, its value and the unit after it. */
    @JvmStatic fun parseServing(serving: Serving): Triple<String?, Double?, String?> = textParseServing(serving)
}
