package ui2

/**
 * A host that shows [PendingRequest]s one after another from its state's queue; a request whose
 * caller is cancelled is taken out of the queue (MultiActionCallback's kind 10).
 */
interface SnackbarHost {
    val state: QueueState

    /** The host's state: the requests still waiting, oldest first. */
    interface QueueState {
        val queue: MutableList<PendingRequest>
    }
}

/** A request waiting in a [SnackbarHost]'s queue. */
interface PendingRequest
