/*
 * Holds the goal step's state and effect streams and turns each OnboardingAction into a state
 * change or a launched effect. Choosing a goal sets a lock in uiState, and GoalSelectionEffect
 * clears that lock after it emits, so the lock lasts for one whole selection.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingViewModel : BaseViewModel() {
    val uiState = MutableStateFlow(OnboardingNewPhaseUiState())
    val readOnlyUiState = uiState.asStateFlow()
    /**
     * Two buffered slots fit the two effects that one selection emits in a row. With no collector,
     * emissions are dropped, since nothing is replayed.
     */
    val effects = MutableSharedFlow<OnboardingEffect>(extraBufferCapacity = 2)
    val readOnlyEffects = effects.asSharedFlow()

    fun onAction(action: OnboardingAction) {
        when (action) {
            is RepetitiveExerciseSyncContinuation -> {
                // A selection that arrives while the lock is set is ignored, so a double tap emits
                // no duplicate effects.
                if (!uiState.value.isSelectionLocked) {
                    val goal = action.goal
                    uiState.value = uiState.value.copy(
                        selectedGoal = goal,
                        isSelectionLocked = true,
                    )
                    viewModelScope.launch {
                        GoalSelectionEffect(this@OnboardingViewModel, goal).run()
                    }
                }
            }

            SyncRepetitiveBlock ->
                viewModelScope.launch { EmitDoneEffect(this@OnboardingViewModel).run() }
            ResetAction -> {
                uiState.update { currentState ->
                    currentState.copy(selectedGoal = null)
                }
            }

            // Replaces the whole state, which clears both the goal and the lock.
            MealPlanCoordinator -> uiState.value = OnboardingNewPhaseUiState()
        }
    }

    /** The goal step's state ([readOnlyUiState]) under the name the new onboarding flow (OnboardingNewFlowScreen) collects. */
    val uiStateFlow get() = readOnlyUiState

    /** The goal step's effects ([readOnlyEffects]) under the name NewFlowContent collects as the objective screen's actions. */
    val actions get() = readOnlyEffects
}
