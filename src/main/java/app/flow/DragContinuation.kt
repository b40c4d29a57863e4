package app.flow

/**
 * The bounds of a text mask that inserts two separator characters (ActivityMigrationLoadingBinding's
 * mapIndexForward/mapIndexBack): the first separator goes before offset [first], the second before
 * [second], and [last] is the last offset of the original text (e.g. first 2, second 5, last 8).
 * Guess from those two readers and their comments; nothing in the tree constructs it yet.
 */
data class DragContinuation(
    val first: Int,
    val second: Int,
    val last: Int,
)
