package ui.onboarding

/**
 * One wheel row: id is the value the pickers parse (e.g. "72"), label the text shown; the single-row
 * arrow wheels use an empty label.
 */
data class WheelItem(val id: String, val label: String) {
    /** The picked value, the same string as id. */
    val value: String get() = id
}
