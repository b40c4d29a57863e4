/*
 * Holds the weight-reminder settings: an enabled flag, one flag per weekday and a reminder time.
 * toModel converts them to WeightNotificationPreferencesModel with the time formatted as a string.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import app.notifications4.DateUtils
import java.io.Serializable
import java.util.Date

data class WeightNotificationPreferences(
    var isEnabled: Boolean,
    var activeWeekdays: MutableList<Int>,
    var time: Date,
) : Serializable {
    fun isAnyDayEnabled(): Boolean {
        // A weekday counts as active only when its entry equals 1.
        return !this.activeWeekdays.isNullOrEmpty() && this.activeWeekdays.any { it == 1 }
    }

    fun setActivatedByDay(day: String): Int {
        // Maps an English day name to its index in activeWeekdays, Monday first. An unknown name
        // returns 0, the same as Monday.
        return when (day) {
            "Monday" -> 0
            "Tuesday" -> 1
            "Wednesday" -> 2
            "Thursday" -> 3
            "Friday" -> 4
            "Saturday" -> 5
            "Sunday" -> 6
            else -> 0
        }
    }

    companion object {
        /**
         * Sample settings: enabled, the current time, and active on Tuesday, Thursday, Friday and
         * Sunday under that index mapping.
         */
        val dummyWeightNotificationPreferences: WeightNotificationPreferences =
            WeightNotificationPreferences(
                true,
                mutableListOf(0, 1, 0, 1, 1, 0, 1),
                Date()
            )
    }

    fun toModel(): WeightNotificationPreferencesModel {
        return WeightNotificationPreferencesModel(
            this.isEnabled,
            this.activeWeekdays,
            this.time,
            DateUtils.formatDateTime(this.time)
        )
    }
}
