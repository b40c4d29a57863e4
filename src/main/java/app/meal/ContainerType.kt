package app.meal

/**
 * The container that the user logs water with. [id] is the code that the water preferences store
 * (Room column `selectedContainerType`): 0 glass, 1 bottle, 2 custom.
 */
enum class ContainerType(val id: Int) {
    GLASS(0),
    BOTTLE(1),
    CUSTOM(2);

    companion object : app.containers.ContainerTypeCompanion {
        /** The stored codes, for the preferences that keep the code itself. */
        const val NO_CONTAINER = 0
        const val NORMAL_CONTAINER = 1
        const val CUSTOM_CONTAINER = 2

        /** The container stored as [value]; an unknown code is a glass. */
        @JvmStatic
        fun fromValue(value: Int): ContainerType = entries.firstOrNull { it.id == value } ?: GLASS
    }
}
