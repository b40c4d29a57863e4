package utils

/** The number in a field's text: digits and the decimal separator, "23.5 %" gives "23.5". */
fun String.numericPart(): String = toNumericString()
