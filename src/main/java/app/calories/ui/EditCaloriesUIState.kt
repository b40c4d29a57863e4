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
    /** The unsigned deficit percentage the sheet opened with (beside the signed one above). */
    val initialCalorieDeficitPercentage: Float = 0f,
) {
    /** The state before the plan loads: sheet hidden, keep-weight goal, every value zero or empty. */
    constructor() : this(
        false, false, false, false, WeightGoal.MAINTAIN_WEIGHT, 0.0, 0f, 0f, 0, 0, 0, "", 0.0, false, 0f, false
    )

    /** Whether the calories settings sheet is shown, as the edit-goal screen reads it. */
    val isVisible: Boolean get() = isCaloriesSettingsVisible
}
// endregion
