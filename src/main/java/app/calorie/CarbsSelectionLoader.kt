/*
 * Opens the carb-selection step by building carb options for the current user and choosing which
 * one starts selected; with no current user the state is left unchanged.
 */
package app.calorie

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.flow.update

internal suspend fun CalorieMacroViewModel.loadCarbsSelection() {
    val user = repository.repository.currentUser() ?: return
    val carbOptions = CalorieMacroPlanner.createCarbOptions(user)
    // The current extraCarbs is kept only if it matches an option; otherwise the planner picks
    // one.
    val selectedCarbs = carbOptions.firstOrNull { option ->
        uiStateFlow.value.extraCarbs == option.value
    }?.value ?: CalorieMacroPlanner.pickCarbOption(user, carbOptions)
    uiStateFlow.update {
        it.copy(
            step = EditorMode.SELECT_CARBS,
            extraCarbs = selectedCarbs,
            carbOptions = carbOptions,
            pendingSelection = null
        )
    }
}
