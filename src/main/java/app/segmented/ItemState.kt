package app.segmented

/**
 * Where one letter of the typewriter text is in its animation: it enters hidden, shows, is
 * highlighted before the text changes, and exits.
 */
enum class ItemState {
    Entering,
    Visible,
    Highlighting,
    Exiting,
}
