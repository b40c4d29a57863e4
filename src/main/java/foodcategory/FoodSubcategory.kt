package foodcategory

/**
 * Subcategory of a food, stored by constant name (Room) and sent by [id]. No file names a
 * subcategory, so no entry is known: every lookup finds none.
 */
enum class FoodSubcategory(val id: String) {
    ;

    companion object {
        /** The entry whose [id] is [uid]; null when none is. */
        @JvmStatic
        fun fromUid(uid: String?): FoodSubcategory? = entries.firstOrNull { it.id == uid }

        /** The entry named by [value], as constant name or as [id], ignoring case; null when none is. */
        @JvmStatic
        fun fromName(value: String?): FoodSubcategory? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) || it.id.equals(value, ignoreCase = true) }
    }
}
