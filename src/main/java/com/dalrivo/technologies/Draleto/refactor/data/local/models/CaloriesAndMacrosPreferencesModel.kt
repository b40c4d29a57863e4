/*
 * Holds a user's calorie and macro preferences and maps them to the view-layer
 * CaloriesAndMacrosPreferences. When a target configuration exists, it also maps them to a
 * DailyTargetCaloriesConfigurationModel. The companion computes a daily calorie goal:
 * calculateGoalCalories asks fetchEat for exercise calories from the given DailyRecord, adds them
 * to baseCalories, then shifts the sum by the deficit percentage according to the weight goal. No
 * state is kept between companion calls; each result depends only on the arguments passed in.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import app.meal.WeightGoal

import android.content.Context

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences.CalorieCyclingModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

import java.util.Date

import kotlin.math.abs

data class CaloriesAndMacrosPreferencesModel(
    val baseCalories: Double,
    val calorieDeficitPercentage: Double,
    var macrosDistributionType: String,
    val caloriesGoal: Double,
    val proteinsGoal: Double,
    val carbsGoal: Double,
    val fatsGoal: Double,
    val isAutomaticCaloriesAdjustmentEnabled: Boolean = false,
    val lastAutomaticCaloriesAdjustmentDate: Date? = null,
    val weightForCaloriesCalculation: Double,
    var caloriesToAdjust: Double = 0.0,
    var isCopyFromYesterdayEnabled: Boolean,
    var isServingsAdjustmentEnabled: Boolean,
    val targetCaloriesConfiguration: TargetCaloriesConfigurationModel?,
    val calorieCycling: CalorieCyclingModel?
) {

    /**
     * A new object is built on every read, and the getter returns null whenever
     * targetCaloriesConfiguration is null. Every value comes from the stored configuration except
     * the deficit percentage, which is taken from this model.
     */
    val dailyTargetCaloriesConfigurationModel: DailyTargetCaloriesConfigurationModel?
        get() {
            val m = targetCaloriesConfiguration ?: return null
            return DailyTargetCaloriesConfigurationModel(
                bmr = m.bmr,
                neat = m.neat,
                eat = m.eat,
                tef = m.tef,
                tdee = m.tdee,
                calorieDeficitPercentage = calorieDeficitPercentage,
                targetCalories = m.targetCalories,
                targetCarbs = m.targetCarbs,
                targetFats = m.targetFats,
                targetProteins = m.targetProteins
            )
        }

    /**
     * Nested configurations are converted only when present, so a null targetCaloriesConfiguration
     * or calorieCycling stays null in the result.
     */
    fun toCaloresAndMacrosPreferences(): CaloriesAndMacrosPreferences {
        return CaloriesAndMacrosPreferences(
            baseCalories = baseCalories,
            calorieDeficitPercentage = calorieDeficitPercentage,
            macrosDistributionType = macrosDistributionType,
            caloriesGoal = caloriesGoal,
            proteinsGoal = proteinsGoal,
            carbsGoal = carbsGoal,
            fatsGoal = fatsGoal,
            isAutomaticCaloriesAdjustmentEnabled = isAutomaticCaloriesAdjustmentEnabled,
            lastAutomaticCaloriesAdjustmentDate = lastAutomaticCaloriesAdjustmentDate,
            weightForCaloriesCalculation = weightForCaloriesCalculation,
            caloriesToAdjust = caloriesToAdjust,
            isCopyFromYesterdayEnabled = isCopyFromYesterdayEnabled,
            isServingsAdjustmentEnabled = isServingsAdjustmentEnabled,
            targetCaloriesConfiguration = targetCaloriesConfiguration?.toTargetCaloriesConfiguration(),
            calorieCycling = calorieCycling?.toCalorieCycling()
        )
    }

    // Funciones estáticas
    companion object {
        fun calculateGoalCalories(
            preferences: PreferencesModel,
            currentDailyRecord: DailyRecord,
            dietGoal: WeightGoal,
            context: Context
        ): Double {
            val eat = fetchEat(currentDailyRecord, preferences, context)
            // Example: baseCalories 2000 plus 300 exercise calories gives 2300; a
            // calorieDeficitPercentage of 0.2 then gives a deficit of 460.
            val calories = preferences.caloriesAndMacrosPreferencesModel.baseCalories + eat
            val calorieDeficit = preferences.caloriesAndMacrosPreferencesModel.calorieDeficitPercentage * calories

            // With the numbers above, "Perder Peso" yields 1840, "Ganar Peso" 2760 and "Mantener
            // Peso" 2300. Because abs is used, the direction depends only on the goal, not on the
            // sign of the stored percentage. Any other goal value returns 0.0 rather than failing.
            return when (dietGoal.value) {
                "Perder Peso" -> abs(calorieDeficit) * -1 + calories
                "Ganar Peso" -> abs(calorieDeficit) + calories
                "Mantener Peso" -> calories
                else -> 0.0
            }
        }

        // Burned calories of default exercises take precedence over recurrent exercise averages
        fun fetchEat(
            currentDailyRecord: DailyRecord,
            preferences: PreferencesModel,
            context: Context
        ): Double {
            // Only the "Fácil" setting inspects exercise types; every other setting, including an
            // unknown one, uses the record's recurrentExerciseAverage.
            if (preferences.exercisePreferences.setting == "Fácil") {
                val defaultExercises = currentDailyRecord.exercises.filterIsInstance<DefaultExercise>()
                val recurrentExercises = currentDailyRecord.exercises.filterIsInstance<RecurrentExercise>()

                // Example: a default exercise burning 250 and a recurrent one averaging 400 give
                // 250, because recurrent averages are summed only when no default exercise exists.
                // An empty exercise list gives 0.0.
                return if (defaultExercises.isNotEmpty()) {
                    defaultExercises.sumOf { it.burnedCalories }
                } else if (recurrentExercises.isNotEmpty()) {
                    recurrentExercises.sumOf { it.averageCalories }
                } else {
                    0.0
                }
            } else {
                return currentDailyRecord.recurrentExerciseAverage()
            }
        }
    }
}
