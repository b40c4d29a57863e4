package com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DailyTargetCaloriesConfiguration
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DailyTargetCaloriesConfigurationFirebase
import java.io.Serializable

/**
 * The calorie calculation a day was planned with (BMR, NEAT, EAT, TEF, TDEE and the resulting
 * targets), stored as JSON in DailyRecordModel so that later goal changes do not rewrite the day.
 */
data class DailyTargetCaloriesConfigurationModel(
    val bmr: Double,
    val neat: Double,
    val eat: Double,
    val tef: Double,
    val tdee: Double,
    val calorieDeficitPercentage: Double,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double
) : Serializable {

    fun toDailyTargetCaloriesConfiguration(): DailyTargetCaloriesConfiguration = DailyTargetCaloriesConfiguration(
        bmr, neat, eat, tef, tdee, calorieDeficitPercentage, targetCalories, targetProteins, targetCarbs, targetFats
    )

    fun toDailyTargetCaloriesConfigurationFirebase(): DailyTargetCaloriesConfigurationFirebase = DailyTargetCaloriesConfigurationFirebase(
        bmr, neat, eat, tef, tdee, calorieDeficitPercentage, targetCalories, targetProteins, targetCarbs, targetFats
    )
}
