package app.notifications4

/**
 * [text] as a number, a ratio such as "1/2" read as its quotient ([String.parseRatioOrDouble]), in
 * the argument form ShoppingListItem's Instacart export calls it by.
 */
fun parseRatioOrDouble(text: String): Double? = text.parseRatioOrDouble()

/**
 * The hours and minutes of a duration text such as "1:30" ([String.parseHoursMinutes]), in the
 * argument form the fasting time pickers call it by.
 */
fun parseHoursMinutes(text: String): Pair<Int, Int> = text.parseHoursMinutes()
