/*
 * Holds a weight reminder's settings and converts them to WeightNotificationPreferences, treating
 * timeString as the source of the time: an empty string is first filled from time, then parsed
 * back.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import android.util.Log
import app.notifications4.formatDateTime
import utils.parseDateTime
import java.util.Calendar
import java.util.Date

data class WeightNotificationPreferencesModel(
    var isEnabled: Boolean,
    var activeWeekdays: List<Int>,
    var time: Date,
    var timeString: String
) {
    companion object{
        val weightNotificationWithDefaultValue:WeightNotificationPreferencesModel
            get(){
                // Keeps today's date and sets the time to 09:00:00; milliseconds are left as they
                // were.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 9)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                val fechaActual = calendar.time
                // Seven flags, one per weekday index 0–6, with indices 0, 2 and 4 on.
                val activeWeekDays =arrayListOf( 1,0,1,0,1,0,0)
                return WeightNotificationPreferencesModel(
                    isEnabled = true,
                    activeWeekdays = activeWeekDays,
                    time = fechaActual, timeString =fechaActual.formatDateTime()
                )
            }



    }
    /**
     * Index 0–6 maps to 11–17 (e.g. 3 gives 14); any other value falls back to 11, the same ID as
     * index 0.
     */
    fun fetchWeightNotificationIDByActiveDay(activeWeekDay:Int): Int {
        return when(activeWeekDay){
            0-> 11
            1-> 12
            2-> 13
            3-> 14
            4-> 15
            5-> 16
            6-> 17
            else -> 11
        }
    }
    fun toWeightNotificationPreferences(): WeightNotificationPreferences {
        // Fills timeString from time on the model itself; a parse failure below is not caught,
        // unlike in getRealTime.
        if(timeString.isEmpty()){
            timeString = time.formatDateTime()
        }
        val date = timeString.parseDateTime()
        return WeightNotificationPreferences(
            isEnabled = isEnabled,
            activeWeekdays = activeWeekdays.toMutableList(),
            time = date
        )
    }
    /**
     * Same fill-and-parse as above, but any failure is logged and time is returned instead.
     */
    fun getRealTime():Date {
        try {
            if(timeString.isEmpty()){
                timeString = time.formatDateTime()
            }
            return timeString.parseDateTime()
        }catch (e:Exception){
            Log.e("Firebasado","fail",e)
            return time
        }
    }
}
