/*
 * Holds one user's body measurements and body-fat reading for a registration date. The companion
 * turns a ZalreTec into a Spanish-keyed map, builds a record ID from a user ID and a date, and
 * lists the IDs for a run of days. toZalreTec converts the other way, without userID.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec

import app.notifications4.addDays
import app.notifications4.endOfDay
import app.notifications4.formatDateUnderscore

import mathutil.truncate

import java.io.Serializable
import java.util.Date

data class BodyMesureModel(
    val uid: String,
    val userID: String,
    var registrationDateUTC: Date?,
    val hip: Double?,
    val waist: Double?,
    val neck: Double?,
    val chest: Double?,
    val arm: Double?,
    val thigh: Double?,
    val forearm: Double?,
    val calf: Double?,
    val fatPercentage: Double?,
    val fatPercentageType: Int?,
) : Serializable {

    companion object {
        /**
         * Every missing measurement becomes 0.0, so the map never holds nulls. Most keys are
         * Spanish, but "forearm" and "calf" are English.
         */
        fun generateHashMap(zalreTec: ZalreTec): HashMap<String, Any> {
            val waist = zalreTec.waist ?: 0.0
            val hip = zalreTec.hip ?: 0.0
            val neck = zalreTec.neck ?: 0.0
            val chest = zalreTec.chest ?: 0.0
            val arm = zalreTec.arm ?: 0.0
            val thigh = zalreTec.thigh ?: 0.0
            val forearm = zalreTec.forearm ?: 0.0
            val calf = zalreTec.calf ?: 0.0
            val fatPercentage = zalreTec.fatPercentage ?: 0.0
            // This value is the Date when one is present and the Double 0.0 when it is not, so
            // readers must accept either type.
            val fechaRegistro = zalreTec.registrationDateUTC ?: 0.0
            val metodoBodyFat = zalreTec.fatPercentageType ?: 0.0

            return hashMapOf<String, Any>(
                "cintura" to waist,
                "cadera" to hip,
                "cuello" to neck,
                "pecho" to chest,
                "brazo" to arm,
                "muslo" to thigh,
                "forearm" to forearm,
                "calf" to calf,
                "porcentaje" to fatPercentage,
                "fechaRegistro" to fechaRegistro,
                "metodoBodyFat" to metodoBodyFat
            )
        }

        /**
         * Joins userID.truncate(4) with the date's epoch milliseconds formatted by
         * formatDateUnderscore. Two calls with the same user and the same formatted result give
         * the same ID.
         */
        fun generateZalreTecID(date: Date, userID: String): String {
            return userID.truncate(4) + date.time.formatDateUnderscore()
        }

        fun fetchBodyIdsInterval(startDate: Date, endDate : Date, userID: String): ArrayList<String> {
            val ids = ArrayList<String>()
            var currentDate = startDate
            // Starts at startDate and steps one day at a time, up to endDate.endOfDay() inclusive.
            // If endOfDay gives the last instant of its day, a start of Mon 09:00 and an end of
            // Wed 08:00 yield three IDs. A start after that bound yields an empty list.
            while (currentDate <= endDate.endOfDay()) {
                ids.add(generateZalreTecID(currentDate, userID))
                currentDate = currentDate.addDays(1)
            }
            return ids
        }
    }

    /**
     * userID is not copied into the result.
     */
    fun toZalreTec(): ZalreTec {
        return ZalreTec(
            uid = uid,
            registrationDateUTC = registrationDateUTC,
            hip = hip,
            waist = waist,
            neck = neck,
            chest = chest,
            arm = arm,
            thigh = thigh,
            forearm = forearm,
            calf = calf,
            fatPercentage = fatPercentage,
            fatPercentageType = fatPercentageType
        )
    }
}
