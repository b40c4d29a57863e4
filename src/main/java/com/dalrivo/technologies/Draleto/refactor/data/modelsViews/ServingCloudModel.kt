package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.calorie.macros.formatNutrient
import java.io.Serializable

/**
 * The serving of a nutrition-label scan under the cloud's field names: the serving's weight in
 * grams ([swi_grams]) and its stated size, how many ([ssi_quantity]) of which measure
 * ([ssi_mesure_kind]: serving, slice, ml, oz ...) weighing [ssi_grams]. The create-food form reads
 * it as [name], [unit], [size] and [amount].
 */
data class ServingCloudModel(
    val swi_grams: Double? = null,
    val ssi_quantity: Double? = null,
    val ssi_grams: Double? = null,
    val ssi_mesure_kind: String? = null,
) : Serializable {
    val amount: Double? get() = ssi_quantity
    val unit: String? get() = ssi_mesure_kind
    val size: Double? get() = swi_grams ?: ssi_grams

    /** The serving as the form names it, quantity then measure ("2 slice"); null without a measure. */
    val name: String?
        get() = ssi_mesure_kind?.let { kind -> ssi_quantity?.let { "${formatNutrient(it, 15, false)} $kind" } ?: kind }

    /** The fields under their cloud names, as the scan response's [BelraVoMobileNutrientsResponse.toMap] sends them. */
    fun toMap(): Map<String, Any?> = mapOf(
        "swi_grams" to swi_grams,
        "ssi_quantity" to ssi_quantity,
        "ssi_grams" to ssi_grams,
        "ssi_mesure_kind" to ssi_mesure_kind,
    )
}
