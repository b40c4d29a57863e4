/*
 * Emits the ShowSkipTraining object into the profile view model's events flow.
 */
package app.onboarding

class ObjectEmitter(
    private val viewModel: ProfileViewModel,
) {
    suspend fun emit() {
        viewModel._events.emit(ShowSkipTraining)
    }
}
