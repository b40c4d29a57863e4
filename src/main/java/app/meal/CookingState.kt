package app.meal

/**
 * A food's cooking state as foods store it (cookingState, selectedCokkingState): [value] is the
 * stored text, [en] its English name.
 */
enum class CookingState(val value: String, val en: String) {
    RAW("Raw", "Raw"),
    BOILED("Boiled", "Boiled");

    /** The stored text under the name the plan's food items read it by. */
    val code: String
        get() = value

    companion object {
        /** The state stored as that text, or null for any other text. */
        fun fromValue(value: String): CookingState? = entries.firstOrNull { it.value == value }

        /** The state whose stored text is exactly [code], or null. */
        fun findByCode(code: String?): CookingState? = entries.firstOrNull { it.code == code }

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
