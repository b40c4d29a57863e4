/*
 * Reloads the user and resets the UI state into the editor step for the mode carried by the source
 * action. The editor starts from freshly built default day plans, with day selection, carb options
 * and weekly-message flags cleared.
 */
package app.calorie

import kotlin.math.roundToInt

class GoalsRefreshCoroutine(
    private val viewModel: CalorieMacroViewModel,
    private val source: PlanAction,
) {
    suspend fun run() {
        // Without a stored user, the state is left unchanged.
        val user = viewModel.repository.dataSource.getUser() ?: return
        // The default plans are computed once, outside the retry loop, and reused as base, edited
        // and saved plans on each attempt.
        val defaultPlans = CalorieMacroPlanner.createDefaultDayPlans(user)
        val stateFlow = viewModel.uiStateFlow

        // Retry until the state is swapped without a concurrent change.
        while (true) {
            val current = stateFlow.value
            // The source must be a ModeSelectedAction. Otherwise the cast throws before any state
            // is written.
            val updated = current.copy(
                isInitializing = true,
                cycleSettingsSheetReady = false,
                baseDailyCalories = user.preferences
                    ?.caloriesAndMacrosPreference
                    ?.caloriesGoal
                    ?.roundToInt()
                    ?: current.baseDailyCalories,
                baseProteinGrams = user.preferences
                    ?.caloriesAndMacrosPreference
                    ?.proteinsGoal
                    ?.roundToInt()
                    ?: current.baseProteinGrams,
                baseWeightKg = user.getLastWeightForCalculation(),
                step = EditorMode.EDITOR,
                selectedMode = (source as ModeSelectedAction).mode,
                selectedDays = emptySet<Int>(),
                carbOptions = emptyList(),
                weeklyMessageType = null,
                weeklyMessageVersion = 2,
                baseWeeklyPlans = defaultPlans,
                editedPlans = defaultPlans,
                savedPlans = defaultPlans,
                isWeekSummarySeen = false,
                isWeeklyMessageSeen = false,
            )
            // The function finishes as soon as one swap succeeds.
            if (stateFlow.compareAndSet(current, updated)) return
        }
    }
}
