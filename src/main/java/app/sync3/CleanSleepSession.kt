/*
 * Pairs the start and end instants of one sleep session as an immutable value.
 */
package app.sync3

import java.time.Instant

data class CleanSleepSession(
    val start: Instant,
    val end: Instant
)
