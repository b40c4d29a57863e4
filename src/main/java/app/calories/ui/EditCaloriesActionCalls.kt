package app.calories.ui

import app.calories.ConfigurePlanViewModel

/** [ConfigurePlanViewModel.onPlanAction] under the name the edit-goal sheet (MacrosScreen2) hands its actions to. */
fun ConfigurePlanViewModel.onEditCaloriesAction(action: EditCaloriesAction) = onPlanAction(action)
