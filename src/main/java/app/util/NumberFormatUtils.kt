package app.util

/**
 * The decimal text of a typed value under the name SwitchedAction's macro-goal save (kind 16) uses
 * before toDouble(): [normalizeNumber] (comma as the decimal point, unit suffixes and spaces dropped).
 */
object NumberFormatUtils {
    @JvmStatic
    fun toDecimalString(text: String): String = normalizeNumber(text)
}
