/*
 * Holds the water-reminder settings and schedules the next reminder.
 * setupWaterNotificationInterval takes the chosen start time and moves it forward by whole
 * intervals until it is no longer in the past. It then passes the result to i_2.i0 under
 * notification id 100, after counting active notifications with that id for logging and calling
 * i_2.s with the same id. toModel converts the settings into WaterNotificationPreferencesModel and
 * adds formatted start and end strings.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import app.notifications4.DateUtils
import java.io.Serializable
import java.util.Calendar
import java.util.Date

data class WaterNotificationPreferences(
    var isEnabled: Boolean,
    var hoursInterval: Int,
    var startTime: Date,
    var endTime: Date?,
) : Serializable {
    companion object {
        /**
         * Sample settings: disabled, a 24-hour interval, a start at the time the companion is
         * initialised, and an end taken from dateFromOffset(1).
         */
        val dummyWaterNotificationPreferences: WaterNotificationPreferences =
            WaterNotificationPreferences(
                false,
                24,
                Date(),
                dateFromOffset(1)
            )

        fun setupWaterNotificationInterval(
            context: Context,
            calendarFrom: Calendar?,
            notificationInterval: Int,
        ) {

            // Counts the active notifications whose id matches the argument; the result is only
            // logged.
            val signFilterMatchCount = { id: Int -> context.getSystemService(Context.NOTIFICATION_SERVICE).let {
                it as NotificationManager
            }.activeNotifications.count {
                it.id == id
            } }

            Log.d("startHour",calendarFrom?.time.toString())

            val countNotificationByID = signFilterMatchCount(100)

            Log.d("countNotificationByID",countNotificationByID.toString())

            i_2.s(100, context)

            // With a null calendarFrom nothing is scheduled. The caller's Calendar is changed in
            // place, so its seconds and milliseconds become zero.
            calendarFrom?.let { auxiliar ->
                auxiliar.apply {
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // Works on a copy of the chosen time, so stepping forward leaves calendarFrom at
                // the time the user picked.
                val tmpCalendar = Calendar.getInstance().apply {
                    time = auxiliar.time //Volver a la hora elegida

                    auxiliar.set(Calendar.HOUR_OF_DAY, auxiliar.get(Calendar.HOUR_OF_DAY))
                    auxiliar.set(Calendar.MINUTE, auxiliar.get(Calendar.MINUTE))
                    auxiliar.set(Calendar.SECOND, 0)
                    auxiliar.set(Calendar.MILLISECOND, 0)

                    Log.d("WATER", time.toString())

                    // Move forward by the interval until the time is no longer in the past
                    while (true) {
                        Log.d("WATER_tmpCalendarBefore", time.toString())
                        val differenceMillis = (System.currentTimeMillis() - timeInMillis)
                        // A time exactly equal to now counts as not past. Example: start 08:00,
                        // now 13:30, interval 3 gives 11:00, then 14:00, where the loop stops. The
                        // Calendar is lenient by default, so 22:00 plus 3 hours becomes 01:00 the
                        // next day.
                        if (differenceMillis > 0) {
                            set(Calendar.HOUR_OF_DAY, get(Calendar.HOUR_OF_DAY) + notificationInterval)
                            Log.d("WATER_tmpCalendarAfter", time.toString())

                        }else {
                            break
                        }
                    }
                }
                i_2.i0(context,
                    100,
                    tmpCalendar)
                Log.d("WATER", "Se seteo alarma para el agua para las ${tmpCalendar.time}")
            }
        }
    }

    /**
     * The end string is null whenever endTime is null.
     */
    fun toModel(): WaterNotificationPreferencesModel {
        return WaterNotificationPreferencesModel(
            this.isEnabled,
            this.hoursInterval,
            this.startTime,
            this.endTime,
            DateUtils.formatDateTime(this.startTime),
            this.endTime?.let { DateUtils.formatDateTime(it) }
        )
    }
}
