package app.notifications4

/** Text formatting in the object call form the recipe list's sort header uses. */
object TextFormatting {
    /**
     * [text] with its first letter capitalized ([capitalizeFirst]): the calories sort header's
     * alternate title (string click_handler_capitalize_first). Guess from that string's name.
     */
    @JvmStatic
    fun formatTitle(text: String): String = text.capitalizeFirst()
}
