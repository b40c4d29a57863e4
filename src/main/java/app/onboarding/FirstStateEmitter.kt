package app.onboarding

/**
 * Emits a [SaveFastingContinuation] built from the current state.
 */
class FirstStateEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        // Reads the state once at invocation, so the emitted event carries the strength-training
        // flag as it was then.
        val exerciseLevelValue = viewModel.state.value.isStrengthTraining
        viewModel.events.emit(SaveFastingContinuation(exerciseLevelValue))
    }
}
