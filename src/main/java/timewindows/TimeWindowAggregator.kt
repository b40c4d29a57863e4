/*
 * Groups media records into consecutive windows of length step, counted from the source window's
 * start and clipped to its end. addRecord maps a record's start, and for intervals also its end,
 * to window starts, then adds the record to a lazily created accumulator for each window it
 * touches. collectResults turns each accumulator into a result.
 */
package timewindows

import records.InstantRecord
import records.IntervalRecord
import records.MediaItem
import dates.toDateTime
import aggregation.RecordAggregator
import results.WindowResult
import filters.isInWindow
import windows.MediaCollector
import windows.TimeWindow
import windows.WindowAccumulator
import java.time.LocalDateTime
import java.time.Period

class TimeWindowAggregator(
    private val source: TimeWindow,
    private val step: Period,
    private val windowFactory: (TimeWindow) -> WindowAccumulator
) : RecordAggregator, MediaCollector {
    /**
     * Keyed by window start; the linked map keeps windows in first-created order, which
     * collectResults follows.
     */
    private val groups = linkedMapOf<LocalDateTime, WindowAccumulator>()

    override fun collectResults() = groups.map { (windowStart, valueGroup) ->
        WindowResult(
            result = valueGroup.result(),
            windowStart = windowStart,
            windowEnd = windowStart.plus(step).coerceAtMost(source.end),
            extendToParent = false
        )
    }
    
    // Start of the step-aligned window (counted from the source start) that contains the given time.
    fun windowStart(time: LocalDateTime): LocalDateTime {
        // Steps forward until past time, then backs off one step: with start 00:00, a one-day step
        // and time 02:00 next day, the loop stops at day+2 00:00 and returns day+1 00:00. Times
        // before the source start give source.start minus step, hence the coerce below.
        var start = source.start
        while (time >= start) {
            start = start.plus(step)
        }
        return start.minus(step)
    }

    override fun addRecord(record: MediaItem) {
        // Only take values inside the source. Other records are ignored.
        if (record.isInWindow(source)) {
            val startWindowStart = windowStart(
                when(record) {
                    is InstantRecord -> record.getTimestamp().toDateTime(record.getZoneOffset())
                    is IntervalRecord -> record.startTime.toDateTime(record.startZoneOffset)
                    else -> error("Unsupported value for aggregation: $record")
                }
            ).coerceAtLeast(source.start)
            val endWindowStart = when(record) {
                is InstantRecord -> startWindowStart
                is IntervalRecord -> windowStart(record.endTime.toDateTime(record.endZoneOffset))
                else -> error("Unsupported value for aggregation: $record")
            }
            var windowStart = startWindowStart
            // An interval spanning several windows is added to each one it overlaps.
            while (windowStart <= endWindowStart && windowStart < source.end) {
                val window = TimeWindow(windowStart, windowStart.plus(step)
                    .coerceAtMost(source.end))
                if (record.isInWindow(window)) {
                    val groupForDate = groups.getOrPut(windowStart) { 
                        windowFactory(window)
                    }
                    groupForDate.add(record)
                }
                windowStart = windowStart.plus(step)
            }
        }
    }
}
