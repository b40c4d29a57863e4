/*
 * Holds the three unit choices as strings and turns them into a MetricPreferences in the same
 * order; the companion builds an instance from a string-keyed map.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences

import java.util.HashMap

data class MetricPreferencesModel(val massVolumeUnit: String, val lengthUnit: String, val energyUnit: String) {
    fun toMetricPreferences(): MetricPreferences {
        return MetricPreferences(massVolumeUnit, lengthUnit, energyUnit)
    }

    companion object {
        /**
         * A null map, a missing key or a non-String value each fall back to "metric", "metric" or
         * "kcal".
         */
        fun createMetricPreferencesModelWithDoc(data: HashMap<String, Any>?): MetricPreferencesModel {
            val massVolumeUnit = data?.get("selectedMassVolumeMeasurementSystem") as? String ?: "metric"
            val lengthUnit = data?.get("selectedLengthMeasurementSystem") as? String ?: "metric"
            val energyUnit = data?.get("selectedEnergyUnitOfMeasure") as? String ?: "kcal"

            return MetricPreferencesModel(massVolumeUnit, lengthUnit, energyUnit)
        }
    }
}
