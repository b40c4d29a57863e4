package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.TargetCaloriesConfiguration
import java.io.Serializable

/**
 * The stored calorie calculation of the user's preferences, see [TargetCaloriesConfiguration].
 */
data class TargetCaloriesConfigurationModel(
    val bmr: Double,
    val neat: Double,
    val eat: Double,
    val tef: Double,
    val tdee: Double,
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double
) : Serializable {

    fun toTargetCaloriesConfiguration(): TargetCaloriesConfiguration = TargetCaloriesConfiguration(
        bmr = bmr,
        neat = neat,
        eat = eat,
        tef = tef,
        tdee = tdee,
        targetCalories = targetCalories,
        targetProteins = targetProteins,
        targetCarbs = targetCarbs,
        targetFats = targetFats
    )
}
