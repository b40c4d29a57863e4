package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel
import java.io.Serializable

/**
 * The day's calorie calculation as kept in the Firestore day document.
 */
data class DailyTargetCaloriesConfigurationFirebase(
    val bmr: Double = 0.0,
    val neat: Double = 0.0,
    val eat: Double = 0.0,
    val tef: Double = 0.0,
    val tdee: Double = 0.0,
    val calorieDeficitPercentage: Double = 0.0,
    val targetCalories: Double = 0.0,
    val targetProteins: Double = 0.0,
    val targetCarbs: Double = 0.0,
    val targetFats: Double = 0.0
) : Serializable {

    fun toModel(): DailyTargetCaloriesConfigurationModel = DailyTargetCaloriesConfigurationModel(
        bmr, neat, eat, tef, tdee, calorieDeficitPercentage, targetCalories, targetProteins, targetCarbs, targetFats
    )

    companion object {
        /**
         * Reads the "dailyTargetCaloriesConfiguration" map of a day document; null when absent.
         */
        fun fromFirebase(map: Map<*, *>?): DailyTargetCaloriesConfigurationFirebase? {
            map ?: return null
            fun value(key: String) = (map[key] as? Number)?.toDouble() ?: 0.0
            return DailyTargetCaloriesConfigurationFirebase(
                value("bmr"), value("neat"), value("eat"), value("tef"), value("tdee"),
                value("calorieDeficitPercentage"), value("targetCalories"), value("targetProteins"),
                value("targetCarbs"), value("targetFats")
            )
        }
    }
}
