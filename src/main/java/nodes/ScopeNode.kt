package nodes

/**
 * A node of a scope tree that DisposeAction detaches from when an effect leaves: its child nodes
 * (kind 14) and the entries registered on it (kinds 15 and 16).
 */
interface ScopeNode {
    val children: MutableList<ScopeNode>
    val entries: MutableList<ScopeEntry>
}

/** An entry registered on a [ScopeNode]; DisposeAction's kind 16 removes it again. */
interface ScopeEntry

/**
 * Tracks which [ScopeEntry] an effect registered; DisposeAction's kind 15 removes the entry that
 * [current] holds at dispose time, and nothing when it holds none.
 */
interface EntryTracker {
    val current: androidx.compose.runtime.State<Tracked?>

    /** What [current] holds: the tracked [entry]. */
    interface Tracked {
        val entry: ScopeEntry
    }
}

/** Something that keeps [HostListener]s; DisposeAction's kind 13 removes the effect's listener. */
interface ListenerHost {
    val listeners: MutableList<HostListener>
}

/** A listener registered on a [ListenerHost]. */
interface HostListener
