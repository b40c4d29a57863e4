package app.settings.calories

import app.meal.WeightGoal

/**
 * What the calorie settings open with, as the Plan screen's CALORIE_SETTINGS action reads it off
 * the user: units, target and current weight, the deficit percentage, the goal and whether the
 * calories adjust automatically.
 */
data class CalorieSettingsArgs(
    val imperialMassVolume: Boolean,
    val isKj: Boolean,
    val targetWeight: Double,
    val currentWeight: Double,
    val calorieDeficitPercentage: Double,
    val goal: WeightGoal,
    val automaticAdjustment: Boolean,
)
