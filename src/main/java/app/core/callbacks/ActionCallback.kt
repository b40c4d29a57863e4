package app.core.callbacks

import app.rechange.ResultListener

/**
 * The listeners still waiting for a keyed result, which [CallbackDispatcher] (kind 1) takes out under
 * [lock] and answers all at once. Guess: the font request worker's pending replies.
 */
object ActionCallback {
    /** Guards [pendingReplies]. */
    @JvmField
    val lock = Any()

    /** The waiting listeners per request key. */
    @JvmField
    val pendingReplies = HashMap<String, ArrayList<ResultListener?>>()
}
