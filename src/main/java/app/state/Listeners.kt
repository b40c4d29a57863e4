package app.state

/**
 * The process-wide listeners that SequenceTransform (kind 7) calls, each with the same value, while
 * holding [lock]. Guess: callers register a `(Any?) -> Any?` in [items] under [lock].
 */
object Listeners {
    val lock = Any()
    val items: MutableList<(Any?) -> Any?> = mutableListOf()
}
