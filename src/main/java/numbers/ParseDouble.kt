package numbers

import mathutil.NumberParser

/** The typed number (trimmed, a decimal comma read as a point), or null when the text is not one. */
fun String.parseDoubleOrNull(): Double? = NumberParser.parseDoubleOrNull(this)
