package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel
import java.io.Serializable

/**
 * The calorie calculation a day was planned with, see [DailyTargetCaloriesConfigurationModel].
 */
data class DailyTargetCaloriesConfiguration(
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

    fun toModel(): DailyTargetCaloriesConfigurationModel = DailyTargetCaloriesConfigurationModel(
        bmr, neat, eat, tef, tdee, calorieDeficitPercentage, targetCalories, targetProteins, targetCarbs, targetFats
    )
}
