package app.sync3

/**
 * How one realtime socket ended: RealtimeSocketListener completes the connect loop's deferred with
 * it, and the loop opens a new socket (after its backoff) only when [reconnect] is true.
 */
data class RealtimeDisconnectResult(val reconnect: Boolean)
