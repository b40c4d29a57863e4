package app.calories.ui

import app.meal.WeightGoal

/**
 * The user's plan settings as the progress screen pushes them to the plan configuration
 * (ProgressFragmentObserver, ConfigurePlanViewModel.updatePreferences): the same [PlanSettings]
 * that UserPreferencesObserver builds from the user, under the progress screen's names.
 */
fun ProgressPreferencesUpdate(
    isImperialMassVolume: Boolean,
    isKj: Boolean,
    targetWeight: Double,
    calorieGoal: Double,
    calorieDeficitPercentage: Double,
    dietGoal: WeightGoal,
    automaticCaloriesAdjustmentEnabled: Boolean,
): PlanSettings = PlanSettings(
    isImperial = isImperialMassVolume,
    isKj = isKj,
    targetWeight = targetWeight,
    calorieGoal = calorieGoal,
    calorieDeficitPercentage = calorieDeficitPercentage,
    weightGoal = dietGoal,
    isAutomaticAdjustment = automaticCaloriesAdjustmentEnabled,
)
