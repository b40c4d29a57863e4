package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences

import com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences.CalorieCyclingDataModel
import java.io.Serializable

/** One weekday's targets under calorie cycling. The stored form is [CalorieCyclingDataModel]. */
data class CalorieCyclingData(
    val targetCalories: Double,
    val targetProteins: Double,
    val targetCarbs: Double,
    val targetFats: Double
) : Serializable {

    fun toModel(): CalorieCyclingDataModel = CalorieCyclingDataModel(
        targetCalories = targetCalories,
        targetProteins = targetProteins,
        targetCarbs = targetCarbs,
        targetFats = targetFats
    )

    fun toFirebaseMap(): HashMap<String, Any> = hashMapOf(
        "targetCalories" to targetCalories,
        "targetProteins" to targetProteins,
        "targetCarbs" to targetCarbs,
        "targetFats" to targetFats
    )

    companion object {
        /** The day read from the user document's map; null when a target is missing. */
        fun fromFirebase(map: Map<*, *>?): CalorieCyclingData? {
            if (map == null) return null
            return CalorieCyclingData(
                targetCalories = (map["targetCalories"] as? Number)?.toDouble() ?: return null,
                targetProteins = (map["targetProteins"] as? Number)?.toDouble() ?: return null,
                targetCarbs = (map["targetCarbs"] as? Number)?.toDouble() ?: return null,
                targetFats = (map["targetFats"] as? Number)?.toDouble() ?: return null
            )
        }
    }
}
