package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import java.io.Serializable
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

/**
 * A stored weight (table WeightModel). The uid carries the day, as for daily records, so one
 * weight is kept per user and day.
 */
data class WeightModel(
    val uid: String,
    val userID: String,
    val value: Double,
    val registrationDateUTC: Date,
    val images: List<String>,
    val source: String?
) : Serializable {

    fun toWeight(): Weight = Weight(uid, value, registrationDateUTC, ArrayList(images), source)

    companion object {

        fun generateWeightID(date: Date, userID: String): String =
            DailyRecordModel.generateDailyRecordIDModel(date, userID)

        fun generateWeightID(date: LocalDate, userID: String): String =
            generateWeightID(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()), userID)

        /**
         * The ids of every day from [startDate] to [endDate]; the two dates may come in either
         * order.
         */
        fun fetchWeightIdsInterval(startDate: Date, endDate: Date, userID: String): List<String> {
            val (from, to) = if (startDate.after(endDate)) endDate to startDate else startDate to endDate
            val ids = mutableListOf<String>()
            val calendar = Calendar.getInstance().apply { time = from }
            val end = Calendar.getInstance().apply { time = to }
            while (!calendar.after(end)) {
                ids.add(generateWeightID(calendar.time, userID))
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            val last = generateWeightID(to, userID)
            if (ids.lastOrNull() != last) ids.add(last)
            return ids
        }

        /**
         * A weight logged for a past day is stored at noon of that day, so time zone shifts keep
         * it on the same date; a weight for today keeps the current time.
         */
        fun fetchRegistrationDateInThePast(date: Date): Date {
            val selected = Calendar.getInstance().apply { time = date }
            val today = Calendar.getInstance()
            val isToday = selected.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                selected.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            if (isToday) return Date()
            selected.set(Calendar.HOUR_OF_DAY, 12)
            selected.set(Calendar.MINUTE, 0)
            selected.set(Calendar.SECOND, 0)
            selected.set(Calendar.MILLISECOND, 0)
            return selected.time
        }
    }
}
