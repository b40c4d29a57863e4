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
) : Serializable {
    /** Which picker question answered ([id]); OnboardingResultReceiver tells the lose-weight question (0) from a plain weight change by it. */
    val kind: Int get() = id

    /** The picked weight, in kg ([finalWeightInKg]). */
    val weight: Double get() = finalWeightInKg

    /** Whether the weight was picked in imperial units (not [isKg]). */
    val isImperial: Boolean get() = !isKg
}
