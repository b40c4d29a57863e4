package app.numbers

/** The number typed in a text field, or 0 when the text is empty or not a number. */
fun String.toDoubleOrZero(): Double = toDoubleOrNull() ?: 0.0
