package app.meal

/**
 * A food's cooking state as foods store it (cookingState, selectedCokkingState): [value] is the
 * stored text, [en] its English name.
 */
enum class CookingState(val value: String, val en: String) {
    RAW("Raw", "Raw"),
    BOILED("Boiled", "Boiled");

    companion object {
        /** The state stored as that text, or null for any other text. */
        fun fromValue(value: String): CookingState? = entries.firstOrNull { it.value == value }

        /**
         * The state named by a remote or stored text, whatever its case ("raw", "Boiled"), or
         * null for any other text.
         */
        fun fromString(text: String?): CookingState? =
            entries.firstOrNull { it.value.equals(text, ignoreCase = true) || it.en.equals(text, ignoreCase = true) }

        fun findByCookingState(text: String?): CookingState? = fromString(text)

        /** The stored text of the state [text] names; any other text is kept as it is. */
        fun normalizeCookingState(text: String): String = fromString(text)?.value ?: text

        fun isRaw(text: String?): Boolean = fromString(text) == RAW

        fun isBoiled(text: String?): Boolean = fromString(text) == BOILED

        /** Whether [text] names a cooked state; boiled is the only one. */
        fun isCooked(text: String?): Boolean = isBoiled(text)
    }
}
