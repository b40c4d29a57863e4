package app.ui.callbacks2

/** The start icon of a screen's top row: none (an empty 48dp slot), a back arrow or a close icon. */
enum class ButtonIcon {
    EMPTY,
    ARROW,
    CLOSE,
}
