package app.onboarding

/**
 * Emits a [FinishFastingContinuation] built from the current state.
 */
class SecondStateEmitter(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        // Snapshot of the diet type at call time; a later state change does not alter this event.
        val resultBundle = viewModel.state.value.dietTypeValue
        viewModel.events.emit(
            FinishFastingContinuation(
                completedDietTypeValue = resultBundle
            )
        )
    }
}
