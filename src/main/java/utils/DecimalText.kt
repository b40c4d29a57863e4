package utils

/** [text] with a decimal comma written as a dot, so "2,5" reads as 2.5 with toFloatOrNull. */
fun normalizeDecimalSeparator(text: String): String = text.trim().replace(',', '.')
