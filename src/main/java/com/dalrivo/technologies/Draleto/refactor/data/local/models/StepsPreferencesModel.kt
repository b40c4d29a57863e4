package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

/**
 * The stored daily steps goal (column steps_target of PreferencesModel).
 */
data class StepsPreferencesModel(
    val target: Int
) : Serializable {

    fun toStepsPreferences(): StepsPreferences = StepsPreferences(target = target)

    companion object {
        /**
         * Reads "stepsPreferences" of the user document; null when it has no target.
         */
        fun fetchStepsPreferences(document: HashMap<*, *>?): StepsPreferencesModel? {
            val map = document?.get("stepsPreferences") as? Map<*, *> ?: return null
            val target = (map["target"] as? Number)?.toInt() ?: return null
            return StepsPreferencesModel(target)
        }
    }
}
