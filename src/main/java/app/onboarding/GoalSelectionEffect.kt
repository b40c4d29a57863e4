/*
 * Emits the effects for a chosen goal, then clears the selection lock that OnboardingViewModel set
 * before launching this.
 */
package app.onboarding

class GoalSelectionEffect(
    private val viewModel: OnboardingViewModel,
    private val goal: String,
) {
    suspend fun run() {
        viewModel.effects.emit(ProceedInput(goal))
        // Only this exact string ends onboarding; any other goal navigates onward.
        if (goal == "Mantener Peso") {
            viewModel.effects.emit(CompleteOnboarding(goal))
        } else {
            viewModel.effects.emit(NavigateNext(goal))
        }
        // Unlock the selection once the effects have been sent
        val state = viewModel.uiState.value
        viewModel.uiState.value = state.copy(isSelectionLocked = false)
    }
}
