package app.meal

/**
 * The ways of adding food that the log sheet and the bottom navigation offer; the key is what the
 * preferences store as the last action ("lastActionDatabaseNavbar"). The navigation bar picks its
 * icon by ordinal, so the order is fixed.
 */
enum class MealFilterType(private val value: String) {
    LOG_FOODS("log_foods"),
    SEARCH_DATABASE("search_database"),
    BUILD_MEAL("build_meal"),
    SCANNER("scanner"),
    FOR_YOU("for_you"),
    TALLARIA_VOICE("tallaria_voice");

    fun getKey(): String = value

    companion object {
        /** The entry with that key, or null for an unknown key. */
        fun fromKey(key: String?): MealFilterType? = entries.firstOrNull { it.value == key }
    }
}
