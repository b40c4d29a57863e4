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

    companion object {
        /**
         * Reads the user document's "targetCaloriesConfiguration" map (the fields of
         * [TargetCaloriesConfiguration] as the app uploads it); null when the document has none.
         */
        fun fromFirebase(map: Map<*, *>?): TargetCaloriesConfigurationModel? {
            map ?: return null
            fun value(key: String) = (map[key] as? Number)?.toDouble() ?: 0.0
            return TargetCaloriesConfigurationModel(
                value("bmr"), value("neat"), value("eat"), value("tef"), value("tdee"),
                value("targetCalories"), value("targetProteins"), value("targetCarbs"), value("targetFats")
            )
        }
    }
}
