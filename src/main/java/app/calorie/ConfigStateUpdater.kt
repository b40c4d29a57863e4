/*
 * Brings the UI state in line with the stored cycling config: an enabled config is copied in, and
 * anything else clears the cycling fields. Both paths close every dialog, hide the editor and drop
 * any pending selection.
 */
package app.calorie

import kotlinx.coroutines.flow.update

internal suspend fun CalorieMacroViewModel.updateConfigState() {
    val config = cyclingConfigStore.getCalorieMacroConfig()
    // A config that exists but is disabled takes the same reset path as a missing one.
    if (config != null && config.isEnabled) {
        // A null targetCarbs keeps the current extraCarbs, and carb options are kept only in
        // CHOSEN_DAYS_CARBS mode.
        uiStateFlow.update { state ->
            state.copy(
                isEnabled = true,
                isInfoDialogVisible = false,
                isModeDialogVisible = false,
                isConfirmationVisible = false,
                isUsingPreset = config.isUsingPreset,
                step = EditorMode.HIDDEN,
                selectedMode = config.mode,
                selectedDays = config.selectedDays.toSet(),
                extraCalories = config.extraCalories,
                extraCarbs = config.targetCarbs ?: state.extraCarbs,
                carbOptions = if (config.mode == CyclingMode.CHOSEN_DAYS_CARBS) state.carbOptions else emptyList(),
                pendingSelection = null,
                generatedPlans = config.generatedPlans,
                savedPlans = config.savedPlans,
            )
        }
    } else {
        // isEnabled, extraCalories and extraCarbs are not set here, so they keep their earlier
        // values.
        uiStateFlow.update {
            it.copy(
                isInfoDialogVisible = false,
                isModeDialogVisible = false,
                isConfirmationVisible = false,
                isUsingPreset = false,
                step = EditorMode.HIDDEN,
                selectedMode = null,
                selectedDays = emptySet(),
                carbOptions = emptyList(),
                pendingSelection = null,
                generatedPlans = emptyList(),
                savedPlans = emptyList(),
            )
        }
    }
}
