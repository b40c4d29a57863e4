package state

/**
 * Holds the step a sync has reached; the calendar selection's toggle (SuspendToggleLambda) resets
 * it through [reset] when the toggle is off. Guess: the step is a count that starts at 0, and a
 * reset puts it back there; nothing else in the tree reads or advances it.
 */
class SyncStepOwner {
    var syncStep: Int = 0

    companion object {
        /** Puts [owner]'s sync step back to its start. */
        fun reset(owner: SyncStepOwner) {
            owner.syncStep = 0
        }
    }
}
