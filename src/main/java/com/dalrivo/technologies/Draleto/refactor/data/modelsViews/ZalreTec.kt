/*
 * Holds one body-measurement entry (hip, waist, neck, chest, arm, thigh, forearm, calf and a
 * body-fat percentage with its type) keyed by a uid. It converts that entry into an immutable UI
 * copy, a remote MeasurementEntryDTO and a local BodyMesureModel. The registration date is rebuilt
 * from the day, month and year encoded in the uid, taking hour and minute from the stored date. If
 * the uid cannot be parsed, the stored date is returned instead. The Context-taking variant also
 * sets a preference flag when parsing fails.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import preferences.getPreferences

import android.content.Context

import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fitiabackend.checkin.BodyFatDTO
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fitiabackend.checkin.MeasurementEntryDTO
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import app.notifications4.toSystemZoneFromUtc

data class ZalreTec (
    val uid: String,
    val registrationDateUTC: Date?,
    var hip: Double? = 0.0,
    var waist : Double? = 0.0,
    var neck : Double? = 0.0,
    var chest : Double? = 0.0,
    var arm : Double? = 0.0,
    var thigh: Double? = 0.0,
    var forearm: Double? = null,
    var calf: Double? = null,
    var fatPercentage: Double? = 0.0,
    var fatPercentageType: Int?
) : Serializable{
    // The uid carries the registration day as "day_month_year" after its first four characters
    fun getRealRegistrationDate(): Date? {
        try {
            // Throws if the uid is shorter than four characters; the catch below turns that into
            // the stored-date fallback.
            val uiddateandTime = uid.substring(4, uid.length)
            val stringListTimeandDate =
                uiddateandTime.split("_")
            // Starts from the current time, so seconds and milliseconds come from now. Hour and
            // minute also come from now when no stored date exists.
            val dateBody = Calendar.getInstance()
            dateBody[Calendar.DAY_OF_MONTH] =
                stringListTimeandDate[0].toInt()
            // Calendar months are zero-based, so a month part of 1 becomes 0.
            dateBody[Calendar.MONTH] =
                stringListTimeandDate[1].toInt() - 1
            dateBody[Calendar.YEAR] =
                stringListTimeandDate[2].toInt()
            // Only the time of day is taken from the stored date; the day itself always comes from
            // the uid.
            if (registrationDateUTC != null) {
                val timeBody = Calendar.getInstance()
                timeBody.time = registrationDateUTC
                dateBody[Calendar.HOUR_OF_DAY] =
                    timeBody[Calendar.HOUR_OF_DAY]
                dateBody[Calendar.MINUTE] =
                    timeBody[Calendar.MINUTE]
            }
            return dateBody.time

        } catch (exception:Exception){
            // A short uid, fewer than three underscore parts or a non-numeric part all land here.
            exception.printStackTrace()
        }
        return registrationDateUTC
    }

    fun fetchRealRegistrationDate(context: Context): Date? {
        try {
            val uiddateandTime = uid.substring(4, uid.length)
            val stringListTimeandDate =
                uiddateandTime.split("_")
            val dateBody = Calendar.getInstance()
            dateBody[Calendar.DAY_OF_MONTH] =
                stringListTimeandDate[0].toInt()
            dateBody[Calendar.MONTH] =
                stringListTimeandDate[1].toInt() - 1
            dateBody[Calendar.YEAR] =
                stringListTimeandDate[2].toInt()
            if (registrationDateUTC != null) {
                val timeBody = Calendar.getInstance()
                // Unlike getRealRegistrationDate, the stored date first passes through
                // toSystemZoneFromUtc, so hour and minute come from the converted value.
                timeBody.time = registrationDateUTC.toSystemZoneFromUtc()
                dateBody[Calendar.HOUR_OF_DAY] =
                    timeBody[Calendar.HOUR_OF_DAY]
                dateBody[Calendar.MINUTE] =
                    timeBody[Calendar.MINUTE]
            }
            return dateBody.time

        } catch (exception:Exception){
            exception.printStackTrace()
            val globalPreferences = getPreferences(context)
            Gson()
            // On a parse failure, FORCE_UPLOADED_WEIGHTS is stored as true before falling back;
            // apply() writes it asynchronously.
            globalPreferences.edit()
                .putBoolean("FORCE_UPLOADED_WEIGHTS", true)
                .apply()

        }
        return registrationDateUTC
    }

    /** [getRealRegistrationDate] as the chart code reads it; null without a date in the uid or stored. */
    val realRegistrationDate: Date?
        get() = getRealRegistrationDate()

    fun toZalreTecImmutable() = ZalreTecImmutable(
        uid, registrationDateUTC, hip,waist, neck, chest, arm, thigh, forearm, calf, fatPercentage, fatPercentageType)

    /**
     * Forearm and calf are not sent: the two null arguments fill other slots of the DTO. Body fat
     * is attached only when fatPercentage is non-null.
     */
    fun toBodyMeasuremetDTO() = MeasurementEntryDTO(
    arm?.toFloat(),
        null,
    chest?.toFloat(),
        null,
    hip?.toFloat(),
    neck?.toFloat(),
    thigh?.toFloat(),
    waist?.toFloat(),
    fatPercentage?.toFloat()?.let { BodyFatDTO(it,when (fatPercentageType) {
        0 -> "direct"
        1 -> "formula"
        else -> "direct"
    }) }
    )
    /**
     * Adds the given userID to the entry's own fields, in the constructor order BodyMesureModel
     * expects.
     */
    fun toModel(userID: String) =
        BodyMesureModel(
            uid, userID, registrationDateUTC, hip, waist, neck, chest, arm, thigh, forearm,calf, fatPercentage,fatPercentageType
        )
}
