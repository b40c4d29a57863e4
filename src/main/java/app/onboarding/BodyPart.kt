package app.onboarding

import app.meal.Gender
import java.io.Serializable
import java.util.Calendar
import java.util.Date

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
) : Serializable {
    /** The weight unit as the stored profile keeps it ("imperial" or "metric"). */
    fun massVolumeSelected(): String = if (isImperialWeight) "imperial" else "metric"

    /** A birth date [age] years before today (the sheet asks for the age only); null without one. */
    fun birthDate(): Date? =
        age?.let { Calendar.getInstance().apply { add(Calendar.YEAR, -it) }.time }
}
