package app.ui.callbacks2

/** What follows the title of a screen's top row: nothing ([ARROW], the default) or the beta badge. */
enum class BadgeType {
    ARROW,
    BETA;

    companion object {
        /** No badge ([ARROW]) under the name FragmentCollector's settings row passes it by (ButtonBadge.EMPTY). */
        val EMPTY: BadgeType get() = ARROW
    }
}
