package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fitiabackend.checkin.WeightEntryDTO
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * A weight entry of the user, in kilograms. The uid carries the day as "day_month_year" after
 * its first four characters.
 */
data class Weight(
    val uid: String,
    var value: Double,
    var registrationDateUTC: Date,
    var images: ArrayList<String> = arrayListOf(),
    var source: String? = null
) : Serializable {

    /**
     * The day from the uid with the time of [registrationDateUTC]; an unreadable uid gives
     * [registrationDateUTC]. The callers that pass a context get the same day: it is in the uid.
     */
    fun fetchRealRegistrationDate(context: Context? = null): Date = try {
        val parts = uid.substring(4).split("_")
        val time = Calendar.getInstance().apply { time = registrationDateUTC }
        Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, parts[0].toInt())
            set(Calendar.MONTH, parts[1].toInt() - 1)
            set(Calendar.YEAR, parts[2].toInt())
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
        }.time
    } catch (e: Exception) {
        registrationDateUTC
    }

    val realRegistrationDate: Date
        get() = fetchRealRegistrationDate()

    fun toWeightImmutable(): WeightImmutable = WeightImmutable(uid, value, registrationDateUTC, images, source)

    /** The weight in kilograms, as the coach's records name it. */
    val bodyWeight: Double
        get() = value

    fun toModel(userID: String): WeightModel = WeightModel(uid, userID, value, registrationDateUTC, images, source)

    fun toWeightEntryDTO(): WeightEntryDTO = WeightEntryDTO(value.toFloat())

    companion object {
        private const val KG_PER_LB = 0.45359237
        private const val MIN_WEIGHT_KG = 30.0
        private const val MAX_WEIGHT_KG = 300.0

        /**
         * Fills [options] with the goal weights offered for [objective]: below the current weight
         * down to a body mass index of 18.5 when losing, above it up to the maximum when gaining,
         * and around it when keeping. Kilograms step by 0.5, pounds by 1.
         */
        fun calculateGoalWeightsArray(
            options: ArrayList<Double>,
            height: Int,
            actualWeightInKG: Double,
            objective: String,
            massVolumeSelected: String
        ) {
            val heightInMeters = height / 100.0
            val minimum = maxOf(MIN_WEIGHT_KG, 18.5 * heightInMeters * heightInMeters)
            val (from, to) = when (objective) {
                "Perder Peso" -> minimum to actualWeightInKG
                "Ganar Peso" -> actualWeightInKG to MAX_WEIGHT_KG
                else -> maxOf(MIN_WEIGHT_KG, actualWeightInKG - 5) to actualWeightInKG + 5
            }
            fillOptions(options, from, to, massVolumeSelected, excludeLimits = objective != "Mantener Peso")
        }

        /**
         * Fills [options] with the current weights that fit the goal [goalWeightText] (shown in
         * the selected unit): above it when losing, below it when gaining.
         */
        fun calculateCurrentWeightArray(
            options: ArrayList<Double>,
            goalWeightText: String,
            objective: String,
            massVolumeSelected: String
        ) {
            val goalShown = goalWeightText.toDoubleOrNull()
            val goal = goalShown?.let { if (massVolumeSelected == "imperial") it * KG_PER_LB else it }
            val (from, to) = when {
                goal == null -> MIN_WEIGHT_KG to MAX_WEIGHT_KG
                objective == "Perder Peso" -> goal to MAX_WEIGHT_KG
                objective == "Ganar Peso" -> MIN_WEIGHT_KG to goal
                else -> MIN_WEIGHT_KG to MAX_WEIGHT_KG
            }
            fillOptions(options, from, to, massVolumeSelected, excludeLimits = goal != null && objective != "Mantener Peso")
        }

        private fun fillOptions(options: ArrayList<Double>, fromKg: Double, toKg: Double, massVolumeSelected: String, excludeLimits: Boolean) {
            options.clear()
            val imperial = massVolumeSelected == "imperial"
            val step = if (imperial) 1.0 else 0.5
            val from = if (imperial) Math.ceil(fromKg / KG_PER_LB) else Math.ceil(fromKg * 2) / 2
            val to = if (imperial) Math.floor(toKg / KG_PER_LB) else Math.floor(toKg * 2) / 2
            var value = from
            while (value <= to) {
                val inKg = if (imperial) value * KG_PER_LB else value
                val isLimit = Math.abs(inKg - fromKg) < 1e-6 || Math.abs(inKg - toKg) < 1e-6
                if (!(excludeLimits && isLimit)) options.add(value)
                value += step
            }
        }
    }
}
