package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import android.util.Log
import app.notifications4.DateUtils
import java.util.Calendar
import java.util.Date

data class BodyMeasuresNotificationPreferencesModel(
    var isEnabled: Boolean,
    var activeWeekdays: List<Int>,
    var time: Date,
    var timeString: String ,
) {
    companion object {
        // Crea un valor por defecto a las 9:00, con el primer día activo y la notificación desactivada
        fun getBodyMeasuresNotificationWithDefaultValue(): BodyMeasuresNotificationPreferencesModel {
            // Milliseconds are not reset, so the Date may carry a sub-second remainder.
            val time = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }.time
            return BodyMeasuresNotificationPreferencesModel(
                isEnabled = false,
                activeWeekdays = arrayListOf(1, 0, 0, 0, 0, 0, 0),
                time = time,
                timeString = DateUtils.formatDateTime(time)
            )
        }
    }

    fun getRealTime(): Date {

        try{
            // An empty timeString is first rebuilt from time, which also mutates this model.
            if(timeString.isEmpty()){
                timeString = DateUtils.formatDateTime(time)
            }

            // timeString wins over time when both are present and parseable.
            return DateUtils.parseDateTime(timeString)

        }catch (e: Exception){
            // On any formatting or parsing failure the stored Date is returned instead of
            // throwing.
            Log.e("Firebasado", "fail", e)
            return time
        }
    }
    // Devuelve el ID de la notificación activa por día
    fun fetchZalreTecNotificationIDByActiveDay(activeWeekDay: Int): Int {
        // IDs are 150 plus the day index, e.g. day 3 gives 153; out-of-range days reuse 150 and
        // collide with day 0.
        return when (activeWeekDay) {
            0 ->  150
            1 -> 151
            2 -> 152
            3 -> 153
            4 -> 154
            5 -> 155
            6 -> 156
            else -> 150
        }
    }

    // Convierte a las preferencias de notificación de medidas corporales
    fun toBodyMeasuresNotification(): BodyMeasuresNotificationPreferences {
        // Unlike getRealTime, a parse failure here propagates to the caller.
        if(timeString.isEmpty()){
            timeString = DateUtils.formatDateTime(time)
        }
       val time = DateUtils.parseDateTime(timeString)
        return BodyMeasuresNotificationPreferences(
            isEnabled = isEnabled,
            activeWeekdays = activeWeekdays,
            time = time
        )
    }

    /** [isEnabled] under the name BodyMeasuresNotificationUseCase sets it by (its setter named apart from isEnabled's on the JVM). */
    @set:JvmName("setEnabledValue")
    var enabled: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }
}
