package app.calories.ui

/**
 * An action run on the plan's view model by a flow that AuthStateCollector collects (its kinds other
 * than 0): [RemoveDailyRecord] drops the selected day's record ([removeDailyRecord]).
 */
sealed interface PlanAction {
    data object RemoveDailyRecord : PlanAction
}
