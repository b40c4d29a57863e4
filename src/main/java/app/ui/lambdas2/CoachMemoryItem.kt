package app.ui.lambdas2

/**
 * Memory entry passed through kind 0 and carried by the delete and edit events.
 */
data class CoachMemoryItem(
    val id: String,
    val description: String,
    val source: CoachMemorySource
) {
    /** The note's text as the memory cards show it. */
    val text: String get() = description
}
