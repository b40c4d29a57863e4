package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.google.firebase.Timestamp
import java.io.Serializable
import java.util.Date

/**
 * One sleep session of the day, as read from Health Connect.
 */
data class SleepData(
    val startTime: Date,
    val endTime: Date
) : Serializable {

    companion object {
        /**
         * Reads the "sleepData" list of a day document. Its entries arrive as maps of Firestore
         * timestamps; entries without both dates are left out.
         */
        fun mapSleepDataDocumentSnapshot(list: List<Any?>?): List<SleepData>? {
            list ?: return null
            return list.mapNotNull { entry ->
                when (entry) {
                    is SleepData -> entry
                    is Map<*, *> -> {
                        val start = toDate(entry["startTime"])
                        val end = toDate(entry["endTime"])
                        if (start != null && end != null) SleepData(start, end) else null
                    }
                    else -> null
                }
            }
        }

        private fun toDate(value: Any?): Date? = when (value) {
            null -> null
            is Date -> value
            is Timestamp -> value.toDate()
            is Number -> Date(value.toLong())
            else -> null
        }
    }
}
