package app.sync3

import java.time.Instant

/**
 * A recorded session's interval, tested for overlap against a [TimeSlot] by its [start] and [end].
 * Guess: it carries only the interval, like [TimeSlot].
 */
internal data class TimeSession(val start: Instant, val end: Instant)
