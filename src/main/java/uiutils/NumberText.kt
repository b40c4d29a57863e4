package uiutils

/**
 * The digits of [text] alone, as the percent fields keep them: "25%" gives "25", a text without
 * digits "".
 */
fun cleanNumber(text: String): String = text.filter { it.isDigit() }
