/*
 * Holds the water-reminder settings together with their formatted start and end strings, and
 * converts them back to WaterNotificationPreferences. The strings take priority: realStartTime,
 * realEndTime and toWaterNotificationPreferences first fill an empty string from its Date and then
 * parse the string. A Date that disagrees with a non-empty string is therefore ignored.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import bundles.BundleUtils
import app.notifications4.DateUtils
import java.util.Calendar
import java.util.Date

data class WaterNotificationPreferencesModel(
    var isEnabled: Boolean,
    val hoursInterval: Int,
    var startTime: Date,
    var endTime: Date?,
    var startTimeString: String,
    var endTimeString: String?,
) {
    companion object {
        fun getWaterNotificationPreferenesModelWithDefaultValues(): WaterNotificationPreferencesModel {
            // Defaults: enabled, a 24-hour interval, a start from this calendar with seconds set
            // to zero, and no end time.
            val hourFormat = BundleUtils.createCalendar(11,12,12,0).apply {
                this.set(Calendar.SECOND, 0)
            }.time
            return WaterNotificationPreferencesModel(
                true,
                24,
                hourFormat,
                startTimeString = DateUtils.formatDateTime(hourFormat),
                endTime = null,
                endTimeString = null
            )
        }
    }

    val realStartTime: Date
        get() {
            // Reading this property writes startTimeString when it is empty, so the getter has a
            // side effect.
            if (startTimeString.isEmpty()) {
                startTimeString = DateUtils.formatDateTime(startTime)
            }
            return DateUtils.parseDateTime(startTimeString)
        }

    val realEndTime: Date?
        get() {
            // When endTime is null, an empty end string becomes null and the getter returns null.
            if (endTimeString.isNullOrEmpty()) {
                endTimeString = endTime?.let { DateUtils.formatDateTime(it) }
            }
            return endTimeString?.let { DateUtils.parseDateTime(it) }
        }

    fun toWaterNotificationPreferences(): WaterNotificationPreferences {
        if (startTimeString.isEmpty()) {
            startTimeString = DateUtils.formatDateTime(startTime)
        }
        val endTime = this.endTime
        // The string is filled only when endTime exists; with no endTime, a stored non-empty
        // endTimeString is still parsed.
        if (endTime != null && (endTimeString.isNullOrEmpty())) {
            endTimeString =  DateUtils.formatDateTime(endTime)
        }
        return WaterNotificationPreferences(
            this.isEnabled,
            this.hoursInterval,
            DateUtils.parseDateTime(this.startTimeString),
            this.endTimeString?.let { DateUtils.parseDateTime(it) }
        )
    }

}
