/*
 * Pairs a start Instant with an end Instant as one time slot.
 */
package app.sync3

import java.time.Instant

internal data class TimeSlot(val start: Instant, val end: Instant)
