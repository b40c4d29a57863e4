package app.onboarding

import app.meal.Gender
import java.io.Serializable

/**
 * The "About you" answers of onboarding (gender, age, height, weight and the units they are shown
 * in), kept as a draft in the flow data and handed back by the About you sheet.
 */
data class BodyPart(
    val gender: Gender,
    val age: Int?,
    val heightValueCm: Int?,
    val weightValueKg: Double?,
    val isImperialWeight: Boolean,
    val isImperialHeight: Boolean
) : Serializable
