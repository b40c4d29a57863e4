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

    /**
     * The reset button's change check (ComposeContentLambda kind 10), under its names: the same
     * check as ConfigurePlanViewModel's OnConfirm (auto adjustments switched, or the signed deficit
     * changed by a whole percent), and editable while the confirm button is (not while saving).
     */
    val currentValue: Boolean get() = hasAutoAdjustments
    val initialValue: Boolean get() = initialHasAutoAdjustments
    val currentAmount: Float get() = signedCalorieDeficitPercentage
    val initialAmount: Float get() = initialSignedCalorieDeficitPercentage
    val isEditable: Boolean get() = isButtonEnabled

    /** The editor's signed deficit percentage, as CalorieGoalCoroutine reads it (divided by 100). */
    val percentage: Float get() = signedCalorieDeficitPercentage

    /**
     * The deficit is edited by hand (CalorieGoalCoroutine takes the editor's [percentage] then, and
     * the intelligent deficit otherwise). Guess: hand editing is on while auto adjustments are off.
     */
    val isEnabled: Boolean get() = !hasAutoAdjustments
}
// endregion
