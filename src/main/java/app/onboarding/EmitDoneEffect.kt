/*
 * Sends OnboardingDone through the view model's effects flow, suspending if its buffer is full.
 */
package app.onboarding

class EmitDoneEffect(
    private val viewModel: OnboardingViewModel,
) {
    suspend fun run() {
        viewModel.effects.emit(OnboardingDone)
    }
}
