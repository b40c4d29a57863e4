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
    }
}
