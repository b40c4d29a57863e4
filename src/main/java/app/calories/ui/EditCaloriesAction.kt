package app.calories.ui

import app.meal.WeightGoal

/**
 * What the calorie plan sheet asks of [app.calories.ConfigurePlanViewModel.onPlanAction]: open it
 * with the user's stored plan ([PlanSettings]), toggle the automatic adjustment, move the deficit,
 * confirm, save or reset.
 */
sealed interface EditCaloriesAction {
    companion object {
        /** [OnReset] under the name the edit-goal sheet closes with (EditCaloriesActions.Close). */
        val Close: EditCaloriesAction get() = OnReset
    }
}

/** The user's stored plan, as the user observer hands it on each change of the user. */
data class PlanSettings(
    val isImperial: Boolean,
    val isKj: Boolean,
    val targetWeight: Double,
    /** The daily calorie goal in kcal. */
    val calorieGoal: Double,
    /** The signed deficit as a fraction: -0.15 is a 15% deficit. */
    val calorieDeficitPercentage: Double,
    val weightGoal: WeightGoal,
    val isAutomaticAdjustment: Boolean
) : EditCaloriesAction

data object OnSaveClick : EditCaloriesAction

data object OnResetClick : EditCaloriesAction

/** Closes the calorie settings sheet. */
data object OnReset : EditCaloriesAction

data class OnAutoAdjustToggle(val enabled: Boolean) : EditCaloriesAction

/** The deficit slider moved to [percentage], unsigned; the goal's direction gives the sign. */
data class OnDeficitChange(val percentage: Float) : EditCaloriesAction

/** Saves the sheet's values when they differ from the ones it opened with. */
data object OnConfirm : EditCaloriesAction

/** One-off events of the calorie plan sheet. */
sealed interface EditCaloriesEvent
