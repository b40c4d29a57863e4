/*
 * Builds the calorie-cycling screen state from the current user and the stored cycling config in a
 * single state update. The requested editorMode picks the opening step: EDITOR is kept only when a
 * stored config with saved plans exists, and otherwise INTRO is shown. User-derived goals fall
 * back to zero and the unit label falls back to kcal when no user is found.
 */
package app.calorie

import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update

class LoadPlanState(
    private val viewModel: CalorieMacroViewModel,
    private val editorMode: app.calorie.EditorMode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope)  {
            val user = viewModel.repository.repository.getUser()
            val isKj = user?.preferences?.metricPreferences?.isKj == true
            val kcalLabel = user?.preferences?.kcalLabel ?: "kcal"

            val saved: CalorieMacroTrackingConfig? = viewModel.cyclingConfigStore.getCalorieMacroConfig()
            val generatedPlans = user?.let { CalorieMacroPlanner.createDefaultDayPlans(it) } ?: emptyList()
            // Carb options are built only when the stored mode is CHOSEN_DAYS_CARBS and a user
            // exists; every other case gets an empty list.
            val carbOptions = if (saved?.mode == CyclingMode.CHOSEN_DAYS_CARBS && user != null) {
                CalorieMacroPlanner.createCarbOptions(user)
            } else {
                emptyList()
            }
            // shouldCloseParentOnBackFromEditor and editorDayOfWeek follow the requested mode, not
            // this resolved step, so a requested EDITOR that falls back to INTRO still opens on
            // today's Calendar day rather than MONDAY.
            val editorModeState = if (editorMode == EditorMode.EDITOR && saved != null && !saved.savedPlans.isNullOrEmpty()) {
                app.calorie.EditorMode.EDITOR
            } else {
                EditorMode.INTRO
            }

            // generatedPlans and savedPlans come from the stored config, while editedPlans holds
            // freshly built defaults for the user. isEnabled needs both a stored enabled flag and
            // non-empty stored plans, and with nothing stored every weekDays entry starts
            // selected.
            viewModel.uiStateFlow.update { state ->
                state.copy(
                    isVisible = true,
                    isPremium = user?.isPremium ?: false,
                    isEnabled = saved?.isEnabled == true && !saved.generatedPlans.isNullOrEmpty(),
                    isUsingPreset = saved?.isUsingPreset == true,
                    baseDailyCalories = user?.preferences?.caloriesAndMacrosPreference?.caloriesGoal?.roundToInt() ?: 0,
                    baseProteinGrams = user?.preferences?.caloriesAndMacrosPreference?.proteinsGoal?.roundToInt() ?: 0,
                    isKj = isKj,
                    calorieUnitLabel = kcalLabel,
                    baseWeightKg = user?.getLastWeightForCalculation() ?: 0.0,
                    generatedPlans = saved?.generatedPlans ?: emptyList(),
                    savedPlans = saved?.savedPlans ?: emptyList(),
                    editedPlans = generatedPlans,
                    selectedDays = saved?.selectedDays?.toSet() ?: CalorieMacroPlanner.weekDays.toSet(),
                    selectedMode = saved?.mode,
                    extraCalories = saved?.extraCalories,
                    extraCarbs = saved?.targetCarbs ?: state.extraCarbs,
                    baseCarbs = user?.preferences?.caloriesAndMacrosPreference?.carbsGoal?.roundToInt() ?: 0,
                    carbOptions = carbOptions,
                    generationError = null,
                    step = editorModeState,
                    isChartAnimationPending = editorModeState == EditorMode.EDITOR,
                    shouldCloseParentOnBackFromEditor = editorMode == EditorMode.EDITOR,
                    hasUnsavedChanges = false,
                    editorDayOfWeek = if (editorMode == EditorMode.EDITOR) java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) else java.util.Calendar.MONDAY,
                )
            }
        }
}
