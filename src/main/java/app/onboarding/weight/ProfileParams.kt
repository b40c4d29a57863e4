package app.onboarding.weight

/**
 * What a weight picker of the goal screen opens on (EmitDefaultProfileLambda for the current weight,
 * EmitNamedProfileLambda for the target): the value shown as text, the current weight (kg; the
 * current-weight picker gives none), the user's height (cm, 170 when unknown), the unit system
 * ("metric" or "imperial"), the target weight (kg), the goal type, whether the picker takes the
 * first (current) weight, and whether the answers are complete.
 */
data class ProfileParams(
    val valueText: String?,
    val currentWeight: Double? = null,
    val height: Int,
    val unitSystem: String,
    val targetWeight: Double,
    val goalType: String,
    val isInitial: Boolean,
    val isCompleted: Boolean,
)
