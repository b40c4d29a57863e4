package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises

import app.meal.PhysicalActivityLevel
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import kotlin.math.roundToInt
import java.util.Date

data class DefaultExercise(
    override var uid: Int = 0,
    override var uniqueID: String,
    override var dailyRecordID: String,
    override var creationDateUTC: Date,
    override var burnedCalories: Double,
    override val isStrength: Boolean,
    val physicalActivityLevel: Int,
) : Exercise(uid, uniqueID, dailyRecordID, creationDateUTC, isStrength, burnedCalories) {
    /**
     * This is the sort key in Exercise.toLazyColumnAdapter. Items left at 0 keep their input order
     * among themselves, because sortedBy is stable.
     */
    var orderPriority = 0
    companion object {
        /**
         * A new default exercise for the user's physical activity level, burning what
         * [fetchEatWithPhyisicalActivityLevel] gives for it ([isV2] as there); not yet in a day.
         */
        fun fetchNewDefaultExercise(preferences: Preferences, isV2: Boolean): DefaultExercise {
            val level = preferences.exercisePreferences.phyisicalActivityLevel
            return DefaultExercise(
                uniqueID = java.util.UUID.randomUUID().toString(),
                dailyRecordID = "",
                creationDateUTC = Date(),
                burnedCalories = fetchEatWithPhyisicalActivityLevel(level, isV2, preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation),
                isStrength = false,
                physicalActivityLevel = level
            )
        }

        fun fetchEatCaloriesWithSelectedMetric(preferences: Preferences, alwaysCalories: Boolean=false): Int {
            val burnedCaloriesFromExercise = fetchEatWithPhyisicalActivityLevel(preferences.exercisePreferences.phyisicalActivityLevel,
                preferences.caloriesAndMacrosPreference.targetCaloriesConfiguration != null,preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation)
            // Rounding happens after the unit choice, so kj values are rounded as kj.
            // alwaysCalories forces calories even when the unit is "kj".
            return (if (preferences.metricPreferences.energyUnit == "kj" && !alwaysCalories) UnitConverter.caloriesToKilojoules(burnedCaloriesFromExercise) else burnedCaloriesFromExercise).roundToInt()
        }

        /**
         * Calcula un estimado de calorias quemadas por una actividad basado en
         * el nivel de actividad física.
         *
         * @param phyisicalActivityLevel Nivel de actividad física.
         * @return Calorías que se piensa que queman dependiendo el nivel de actividad.
         */
        fun fetchEatWithPhyisicalActivityLevel(phyisicalActivityLevel: Int,isV2:Boolean,weight:Double?): Double {
            // The weight-based formula is used only when a target calories configuration exists
            // and a weight is known. Otherwise the fixed table below applies, so a missing weight
            // never causes a failure.
            if(isV2 && weight!=null) return fetchEatWithPhysicalActivityLevelV2(phyisicalActivityLevel,weight)
            return when (phyisicalActivityLevel) {
                PhysicalActivityLevel.none -> 0.00 // 0
                PhysicalActivityLevel.light ->  142.85714285714286 // 1000/7
                PhysicalActivityLevel.medium ->  257.14285714285717 // 1800/7
                PhysicalActivityLevel.high ->  371.42857142857144 // 2600/7
                PhysicalActivityLevel.extreme ->  557.1428571428571 // 3900/7
                else -> 0.00
            }
        }

        /**
         * Calcula un estimado de calorias quemadas por una actividad basado en
         * el nivel de actividad física.
         *
         * @param phyisicalActivityLevel Nivel de actividad física.
         * @param weight Peso usado para el cálculo de las calorías.
         */

        fun fetchEatWithPhysicalActivityLevelV2(phyisicalActivityLevel: Int?, weight: Double): Double {
            // A null or unknown level gives 0.0. Example: a weight of 70 with the medium level
            // gives 70 * 3.5 * 5 / 7 = 175.0, and with the light level gives 75.0.
            return when (phyisicalActivityLevel) {
                PhysicalActivityLevel.none -> 0.00
                PhysicalActivityLevel.light -> (weight * 1.5 * 5) / 7.00
                PhysicalActivityLevel.medium -> (weight * 3.5 * 5) / 7.00
                PhysicalActivityLevel.high -> (weight * 5.5 * 5) / 7.00
                PhysicalActivityLevel.extreme -> (weight * 7.0 * 5) / 7.00
                else -> 0.00
            }
        }
    }
    fun toModel(): DefaultExerciseModel{
        return DefaultExerciseModel(
            uniqueID,
            dailyRecordID,
            creationDateUTC,
            isStrength,
            burnedCalories,
            physicalActivityLevel,
        )
    }
}
