package app.calories.ui

import app.meal.WeightGoal

// region UI State
data class EditCaloriesUIState(
    val isCaloriesSettingsVisible: Boolean,
    val hasAutoAdjustments: Boolean,
    val isImperialMassVolume: Boolean,
    val isKJ: Boolean,
    val goal: WeightGoal,
    val goalWeight: Double,
    val calorieDeficitPercentage: Float,
    val signedCalorieDeficitPercentage: Float,
    val deficitPercentageMin: Int,
    val deficitPercentageRecommended: Int,
    val deficitPercentageMax: Int,
    val timeToGoalText: String,
    val calorieTarget: Double,
    val initialHasAutoAdjustments: Boolean,
    val initialSignedCalorieDeficitPercentage: Float,
    val isButtonEnabled: Boolean,
)
// endregion
