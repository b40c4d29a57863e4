package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import app.notifications4.DateUtils
import java.io.Serializable
import java.util.Date

/**
 * activeWeekdays holds seven flags, index 0 first; 1 enables that day and any other value counts
 * as off for isAnyDayEnabled.
 */
data class BodyMeasuresNotificationPreferences(
    var isEnabled: Boolean,
    var activeWeekdays: List<Int>,
    var time: Date
) : Serializable {

    /**
     * time is Date() taken once, when the companion object is first initialized, so every later
     * use shares that moment.
     */
    companion object {
        // Valor predeterminado para las preferencias de notificación de medidas corporales
        val dummyBodyMeasuresNotificationPreferences: BodyMeasuresNotificationPreferences =
            BodyMeasuresNotificationPreferences(
                isEnabled = false,
                activeWeekdays = listOf(0, 1, 0, 1, 0, 1, 0),
                time = Date()
            )
    }

    // Devuelve el índice del día de la semana (Monday = 0, días desconocidos = 0)
    fun setActivatedByDay(day: String) = when (day) {
        "Monday" -> 0
        "Tuesday" -> 1
        "Wednesday" -> 2
        "Thursday" -> 3
        "Friday" -> 4
        "Saturday" -> 5
        "Sunday" -> 6
        else -> 0
    }

    // Propiedad que verifica si algún día está habilitado
    val isAnyDayEnabled: Boolean
        get() = activeWeekdays.any { it == 1 }

    // Función de conversión al modelo de datos
    fun toModel(): BodyMeasuresNotificationPreferencesModel {
        // timeString is derived from time here, so the model starts consistent with it.
        return BodyMeasuresNotificationPreferencesModel(
            isEnabled,
            activeWeekdays,
            time,
            timeString = DateUtils.formatDateTime(time)
        )
    }
}
