package app.assertion

/** The throwing helper behind the node set's checks (Compose's internal throwIllegalStateException). */
object AssertionUtils {

    /** A failed state check, such as a node added to the depth-sorted set while it is not attached. */
    fun reportError(message: String): Nothing = throw IllegalStateException(message)
}
