package app.itemlist

/**
 * Wheel entry; text size defaults to 20 and isStart to false.
 */
data class Item2(
    val id: String,
    val text: String,
    val textSize: Int = 20,
    val isStart: Boolean = false,
) {
    // The icon is always absent and is printed as null.
    override fun toString(): String =
        "Item(id=$id, icon=null, text=$text, textSize=$textSize, isStart=$isStart)"
}
