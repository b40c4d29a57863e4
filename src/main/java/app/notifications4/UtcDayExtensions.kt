package app.notifications4

import java.util.Date

/**
 * This date's day (time removed) moved to UTC, the form a repetitive item keeps in its datesUTC
 * (as RepetitiveItemDateCleaner builds the date it removes), so the two can be compared.
 */
fun Date.normalizeDateAToDateB(): Date = DateUtils.convertToUtc(DateUtils.removeTime(this))
