package app.goal

import app.meal.WeightGoal

/**
 * The user's goal as the edit-goal sheet opens on it: units, start and target weight, calorie
 * goal, calorie deficit (the fraction stored in the user's preferences) and the weight goal.
 */
data class GoalDetails(
    val isUnitImperial: Boolean,
    val isMetricEnergy: Boolean,
    val initialWeight: Double,
    val targetWeight: Double,
    val caloriesGoal: Double,
    val calorieDeficitPercentage: Double,
    val goal: WeightGoal,
)
