package foodcategory

/**
 * Subcategory of a food, stored by constant name (Room) and sent by [value]. No file names a
 * subcategory, so no entry is known: every lookup finds none.
 */
enum class FoodSubcategory(val value: String) {
    ;

    companion object {
        /** The entry whose [value] is [uid]; null when none is. */
        @JvmStatic
        fun fromUid(uid: String?): FoodSubcategory? = entries.firstOrNull { it.value == uid }

        /** The entry named by [value], as constant name or as its value, ignoring case; null when none is. */
        @JvmStatic
        fun fromName(value: String?): FoodSubcategory? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) || it.value.equals(value, ignoreCase = true) }
    }
}
