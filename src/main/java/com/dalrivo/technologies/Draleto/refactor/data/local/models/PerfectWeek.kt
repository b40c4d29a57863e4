package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.google.firebase.Timestamp
import java.io.Serializable
import java.util.Date

/**
 * A week the perfect-week check has evaluated, from [startDateUTC] to [endDateUTC]. Kept in the
 * user's perfectWeeks, so each week counts once.
 */
data class PerfectWeek(
    val startDateUTC: Date,
    val endDateUTC: Date
) : Serializable {

    /** The form kept in the user document's "perfectWeeks": the same two dates. */
    fun toPerfectWeekFirebase(): PerfectWeek = this

    companion object {
        fun builder(firstDayWeek: Date, lastDayWeek: Date): PerfectWeek = PerfectWeek(firstDayWeek, lastDayWeek)

        /**
         * Reads the "perfectWeeks" list of the user document: maps of Firestore timestamps.
         * Entries without both dates are left out.
         */
        fun fetchPerfectWeeksFromHashMap(list: List<*>?): List<PerfectWeek> = list.orEmpty().mapNotNull { entry ->
            val map = entry as? Map<*, *> ?: return@mapNotNull null
            val start = toDate(map["startDateUTC"]) ?: return@mapNotNull null
            val end = toDate(map["endDateUTC"]) ?: return@mapNotNull null
            PerfectWeek(start, end)
        }

        private fun toDate(value: Any?): Date? = when (value) {
            is Timestamp -> value.toDate()
            is Date -> value
            else -> null
        }
    }
}
