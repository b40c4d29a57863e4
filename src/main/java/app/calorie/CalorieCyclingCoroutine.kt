/*
 * Loads the stored user and their calorie-cycling preference, then moves the view model's UI state
 * through a series of compare-and-set updates. If the user or the cycling preference is missing,
 * the state is reset to a disabled intro step and a NoCycling event is emitted. Otherwise the
 * state is marked ready and recalculating while the mapper runs. On mapper success the state is
 * filled from the saved cycling settings and the user's goals; on error only the readiness flags
 * are cleared.
 */
package app.calorie

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.math.roundToInt

class CalorieCyclingCoroutine(
    private val viewModel: CalorieMacroViewModel,
) {
    suspend fun run() {
        val user = viewModel.repository.dataSource.getUser()
        val cycling = user?.preferences?.caloriesAndMacrosPreference?.calorieCycling
        val stateFlow = viewModel.uiStateFlow

        if (user == null || cycling == null) {
            // A missing user counts as not premium.
            val isPremium = user?.isPremium ?: false
            // Retry until the state is swapped without a concurrent change.
            while (true) {
                val current = stateFlow.value
                val updated = current.copy(
                    isEnabled = false,
                    isInitializing = true,
                    isDataReady = false,
                    cycleSettingsSheetReady = false,
                    isPremium = isPremium,
                    step = EditorMode.INTRO,
                    selectedMode = null,
                    selectedDays = emptySet<Int>(),
                    carbOptions = emptyList(),
                    weeklyMessageType = null,
                    weeklyMessageVersion = 2,
                    editedPlans = emptyList(),
                    savedPlans = emptyList(),
                    isWeekSummarySeen = false,
                    isWeeklyMessageSeen = false,
                )
                if (stateFlow.compareAndSet(current, updated)) break
            }
            // The event is sent only after the reset state is committed, so anything reacting to
            // it reads the intro state.
            viewModel.eventChannel.tryEmit(MealPlanViewModel.NoCycling)
            return
        }

        // This interim state is visible to collectors for as long as the mapper call below takes.
        while (true) {
            val current = stateFlow.value
            val updated = current.copy(
                isDataReady = true,
                isRecalculatedData = true,
            )
            if (stateFlow.compareAndSet(current, updated)) break
        }

        // Only the Success or Error type of the result decides the branch; the mapped value itself
        // is not read.
        val mapped = viewModel.mapper.map()
        when (mapped) {
            is Response.Success -> {
                // The preference is copied with isMapped set before the planner turns it into
                // selected days and saved plans.
                val resolved = CalorieMacroPlanner.fromCalorieCycling(cycling.copy(isMapped = true))
                val defaultPlans = CalorieMacroPlanner.createDefaultDayPlans(user)
                while (true) {
                    val current = stateFlow.value
                    // Edited and saved plans start equal, so the editor opens with no pending
                    // changes. Goals are rounded, so a calories goal of 2149.6 becomes 2150. A
                    // missing calories or protein goal keeps the current state value, while a
                    // missing carbs goal becomes 0.
                    val updated = current.copy(
                        isEnabled = true,
                        isInitializing = true,
                        isDataReady = false,
                        showCycleActivationSheet = false,
                        isPremium = user.isPremium,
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
                        selectedMode = cycling.mode,
                        selectedDays = resolved.selectedDays.toSet(),
                        weeklyMessageType = null,
                        weeklyMessageVersion = 2,
                        baseWeeklyPlans = defaultPlans,
                        editedPlans = resolved.savedPlans,
                        savedPlans = resolved.savedPlans,
                        isWeeklyMessageSeen = false,
                        isRecalculatedData = false,
                        baseCarbs = user.preferences
                            ?.caloriesAndMacrosPreference
                            ?.carbsGoal
                            ?.roundToInt()
                            ?: 0,
                    )
                    if (stateFlow.compareAndSet(current, updated)) break
                }
            }

            is Response.Error -> {
                // On error every field other than these three keeps its current value.
                while (true) {
                    val current = stateFlow.value
                    val updated = current.copy(
                        isDataReady = false,
                        isPremium = user.isPremium,
                        isRecalculatedData = false,
                    )
                    if (stateFlow.compareAndSet(current, updated)) break
                }
            }
        }
    }
}
