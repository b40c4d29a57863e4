package com.dalrivo.technologies.Draleto.refactor.data.local.models.fast

import com.google.firebase.firestore.DocumentSnapshot
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * A fast as the FastModel table stores it: its window, when it was finished, its duration, status
 * and how it was entered.
 */
data class FastModel(
    val uid: String,
    val startDateUTC: Date?,
    val endDateUTC: Date?,
    var finishDateUTC: Date?,
    var duration: Double?,
    var status: String,
    val entryType: String?,
) {
    companion object {
        /**
         * A new fast from [startDate] to [endDate] (local times, stored in UTC) under a new uid: in
         * progress when it has started by [date], else not started ("none"); finished later.
         */
        fun createFastModel(date: Date, startDate: Date, endDate: Date, entryType: String): FastModel =
            FastModel(
                UUID.randomUUID().toString(), toUtc(startDate), toUtc(endDate), null, null,
                if (date.before(startDate)) "none" else "inProgress", entryType,
            )

        /** [date] shifted by the zone's offset, as DateUtils.convertToUtc does (kept here: this class is in the listed build). */
        private fun toUtc(date: Date): Date = Date(date.time + TimeZone.getDefault().getOffset(date.time))

        /** The fast a Firestore document holds (FastingServices writes this class's fields); null without a status. */
        fun fetchFastFromHashMap(document: DocumentSnapshot): FastModel? {
            val status = document.getString("status") ?: return null
            return FastModel(
                document.getString("uid") ?: document.id, document.getDate("startDateUTC"),
                document.getDate("endDateUTC"), document.getDate("finishDateUTC"),
                document.getDouble("duration"), status, document.getString("entryType"),
            )
        }
    }
}
