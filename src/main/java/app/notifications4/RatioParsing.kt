package app.notifications4

/**
 * [text] as a number, a ratio such as "1/2" read as its quotient ([String.parseRatioOrDouble]), in
 * the argument form ShoppingListItem's Instacart export calls it by.
 */
fun parseRatioOrDouble(text: String): Double? = text.parseRatioOrDouble()
