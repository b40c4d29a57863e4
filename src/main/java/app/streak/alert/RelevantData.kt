/*
 * Holds nullable calorie figures: a target, the current progress and a min–max range.
 */
package app.streak.alert

data class RelevantData(
    val targetCalories: Double?,
    val progressCalories: Double?,
    val caloriesMinRange: Double?,
    val caloriesMaxRange: Double?
)
