package app.util

/**
 * The number part of a value the user typed: a comma counts as the decimal point, and whatever is
 * not a digit or the point (a unit suffix such as " kg" or " %", spaces, the "--" of an empty
 * field) is dropped, so the result parses with toDouble when a number was typed.
 */
@JvmName("normalizeNumberText")
fun String.normalizeNumber(): String = replace(',', '.').filter { it.isDigit() || it == '.' }

/** [String.normalizeNumber] of [text]. */
fun normalizeNumber(text: String): String = text.normalizeNumber()
