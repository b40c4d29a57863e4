package app.picker

import java.io.Serializable

/**
 * Serializable, so every property type must stay serializable too.
 */
data class PickerWeightResponse(
    val id : Int,
    val weightLabel : String,
    val finalWeightInKg : Double,
    val isKg : Boolean
) : Serializable
