/*
 * Emits PersistData with the view model's current state, cast to
 * InitialOnboardingResumeDataUiState.
 */
package app.onboarding

class StateEmitter(
    private val viewModel: ProfileViewModel,
) {
    suspend fun emit() {
        viewModel._events.emit(PersistData(viewModel._state.value as InitialOnboardingResumeDataUiState))
    }
}
