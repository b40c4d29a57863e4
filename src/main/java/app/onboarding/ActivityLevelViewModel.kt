/*
 * Drives the lifestyle-choice onboarding screen: onAction takes UI actions, the screen state sits
 * in a StateFlow and one-shot events go out through a SharedFlow. A click locks the selection,
 * emits a persist event, waits briefly, emits navigation and then unlocks. While that runs, plan
 * loads and further clicks are ignored. Plan loading and default requests pass the view model to
 * helper objects.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivityLevelViewModel(
    private val repository: UserRepository
) : BaseViewModel() {
    val state = MutableStateFlow(OnboardingNewLifestyleUiState())
    val stateFlow: StateFlow<OnboardingNewLifestyleUiState> = state.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped. The four-slot buffer
     * lets emit return without waiting on a slow collector until the buffer fills.
     */
    val events = MutableSharedFlow<OnboardingNewLifestyleUiEvent>(extraBufferCapacity = 4)
    val eventFlow: SharedFlow<OnboardingNewLifestyleUiEvent> = events.asSharedFlow()

    fun onAction(action: FlowState) {
        when (action) {
            is LoadLifestylePlan -> {
                // Skipped while a click sequence holds the lock, so a plan load cannot start
                // during it. Otherwise the load runs on the IO dispatcher.
                if (!state.value.isSelectionLocked) {
                    viewModelScope.launch(Dispatchers.IO) {
                        DefaultSettingsResolver(this@ActivityLevelViewModel, action.plan)
                    }
                }
            }

            is LifestyleOptionClicked -> {
                if (!state.value.isSelectionLocked) {
                    val selected = action.option
                    // Recording the choice and locking in one update makes a second tap before the
                    // unlock a no-op.
                    state.update { it.copy(selectedLifestyle = selected, isSelectionLocked = true) }
                    viewModelScope.launch {
                        events.emit(OnboardingNewLifestyleUiEvent.PersistLifestyle(selected))
                        // Short pause so the selection is visible before moving on
                        delay(250)
                        events.emit(OnboardingNewLifestyleUiEvent.NavigateNext)
                        state.update { it.copy(isSelectionLocked = false) }
                    }
                }
            }

            is LifestyleDefaultRequested -> {
                // Not gated by isSelectionLocked, unlike the other two actions.
                viewModelScope.launch {
                    EmitDefaultEventLambda(this@ActivityLevelViewModel)
                }
            }
        }
    }

    /** The user repository, which DefaultSettingsResolver reads the stored lifestyle from. */
    val userRepository: UserRepository get() = repository

    /** The lifestyle screen's events ([eventFlow]) under the name NewFlowContent collects as its actions. */
    val actions get() = eventFlow
}
