package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.calorie.macros.formatNutrient
import java.io.Serializable

data class NutrientCloudModel(
    val value: Double,
    val unit: String,
    val source: String
) : Serializable {
    /**
     * Compares against the formatted text, value plus a space and unit, so the scanned string must
     * match that format exactly.
     */
    fun validateIfIsEqualToScannedValue(valueToCompare: String) =
        nutrientValueToShow == valueToCompare
    val nutrientValueToShow get() = "${this.value.formatNutrient(15, false)} $unit"

    /** The map that BelraVoMobileNutrientsResponse.toMap nests under each nutrient; keys are the property names. */
    fun toMap(): Map<String, Any?> = mapOf(
        "value" to value,
        "unit" to unit,
        "source" to source
    )

}
