/*
 * Pairs a session's original start and end with an expanded start and end, plus a duration in
 * whole seconds.
 */
package app.sync3

import java.time.Instant

internal data class ExpandedSession(
    val sessionId: String,
    val originalStart: Instant,
    val originalEnd: Instant,
    val expandedStart: Instant,
    val expandedEnd: Instant,
    val durationSeconds: Long,
)
