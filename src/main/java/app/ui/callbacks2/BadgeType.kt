package app.ui.callbacks2

/** What follows the title of a screen's top row: nothing ([ARROW], the default) or the beta badge. */
enum class BadgeType {
    ARROW,
    BETA,
}
