/*
 * Prepares the day-selection step for the mode in the source action. In the chosen-days-carbs mode
 * with a known user, it builds carb options and picks one of them. It then writes one state update
 * that opens the settings sheet, clears day selection and plans, and refreshes the base goals.
 * Everything except the final swap is computed once, before the retry loop.
 */
package app.calorie

import kotlin.math.roundToInt

class SelectDaysCoroutine(
    private val viewModel: CalorieMacroViewModel,
    private val source: PlanAction,
) {
    suspend fun run() {
        val user = viewModel.repository.dataSource.getUser()
        // Without a user, the base plans are empty rather than skipped.
        val defaultPlans = user?.let { CalorieMacroPlanner.createDefaultDayPlans(it) } ?: emptyList()
        // A source of any other type makes this cast throw before the state is touched.
        val action = source as ModeSelectedAction
        val stateFlow = viewModel.uiStateFlow
        // Carb options are built only for CHOSEN_DAYS_CARBS with a known user; every other case
        // gets an empty list.
        val carbOptions = if (action.mode == CyclingMode.CHOSEN_DAYS_CARBS && user != null) {
            CalorieMacroPlanner.createCarbOptions(user)
        } else {
            emptyList()
        }
        // Outside that case, the extra-carbs value already in the state is kept. It is read once
        // here and is not re-read on retry.
        val carbOption = if (action.mode == CyclingMode.CHOSEN_DAYS_CARBS && user != null) {
            CalorieMacroPlanner.pickCarbOption(user, carbOptions)
        } else {
            stateFlow.value.extraCarbs
        }

        // Retry until the state is swapped without a concurrent change.
        while (true) {
            val current = stateFlow.value
            // With a null user, the calorie, protein and weight bases keep their current values
            // and baseCarbs becomes 0. Edited and saved plans are emptied until days are chosen.
            val updated = current.copy(
                cycleSettingsSheetReady = true,
                baseDailyCalories = user?.preferences
                    ?.caloriesAndMacrosPreference
                    ?.caloriesGoal
                    ?.roundToInt()
                    ?: current.baseDailyCalories,
                baseProteinGrams = user?.preferences
                    ?.caloriesAndMacrosPreference
                    ?.proteinsGoal
                    ?.roundToInt()
                    ?: current.baseProteinGrams,
                baseWeightKg = user?.getLastWeightForCalculation() ?: current.baseWeightKg,
                step = EditorMode.SELECT_DAYS,
                selectedMode = action.mode,
                selectedDays = emptySet<Int>(),
                extraCarbs = carbOption,
                carbOptions = carbOptions,
                weeklyMessageType = null,
                baseWeeklyPlans = defaultPlans,
                editedPlans = emptyList(),
                savedPlans = emptyList(),
                baseCarbs = user?.preferences
                    ?.caloriesAndMacrosPreference
                    ?.carbsGoal
                    ?.roundToInt()
                    ?: 0,
            )
            if (stateFlow.compareAndSet(current, updated)) return
        }
    }
}
