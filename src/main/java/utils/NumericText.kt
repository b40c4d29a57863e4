package utils

/**
 * This typed number in the form toDoubleOrNull reads: a decimal comma becomes a dot and anything
 * but digits and dots is dropped, so "70,5 cm" gives "70.5".
 */
fun String.toNumericString(): String = replace(',', '.').filter { it.isDigit() || it == '.' }
