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

/**
 * The same [PlanSettings] under the names the plan tab's user observers pass (PlanObserver's
 * dashboard and progress branches); they call it with named arguments only, so [weightGoal] leads
 * here to keep this form apart from the one above.
 */
fun ProgressPreferencesUpdate(
    weightGoal: WeightGoal,
    isImperialMassVolume: Boolean,
    isKjUnitSystem: Boolean,
    targetWeight: Double,
    caloriesGoal: Double,
    deficitAmount: Double,
    isAutomaticCaloriesAdjustmentEnabled: Boolean,
): PlanSettings = ProgressPreferencesUpdate(
    isImperialMassVolume = isImperialMassVolume,
    isKj = isKjUnitSystem,
    targetWeight = targetWeight,
    calorieGoal = caloriesGoal,
    calorieDeficitPercentage = deficitAmount,
    dietGoal = weightGoal,
    automaticCaloriesAdjustmentEnabled = isAutomaticCaloriesAdjustmentEnabled,
)
