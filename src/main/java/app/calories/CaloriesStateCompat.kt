package app.calories

import app.calories.ui.EditCaloriesUIState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The calorie plan sheet's state under the name updatePreferenceCoroutine refreshes it by
 * (caloriesState, while the sheet is shown): its fields are [EditCaloriesUIState]'s, the state
 * [ConfigurePlanViewModel.planState] holds. Guess: one state, not a second flow of the same kind.
 */
internal val ConfigurePlanViewModel.caloriesState: MutableStateFlow<EditCaloriesUIState>
    get() = planState
