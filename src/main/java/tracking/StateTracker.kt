package tracking

/** Keeps the observers that effects register; DisposeAction's kind 21 removes the effect's one. */
interface StateTracker {
    val observers: MutableList<Any?>
}
