package phases

import java.util.Date

/**
 * A phase's date span, as the phase-summary fetch reads it: from [start] to [end]; [end] is null
 * while the phase is still open (the summary then needs an end and fails).
 */
data class DateRange(val start: Date, val end: Date?) {
    /** The phase's last day ([end]); null while the phase is still open (CallbackDispatch opens no summary then). */
    fun endDate(): Date? = end
}
