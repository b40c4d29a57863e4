/*
 * Emits FetchDatesContinuation, wrapping the view model's current profile, into its events flow.
 */
package app.onboarding

class DataEmitter(
    private val viewModel: ProfileViewModel,
) {
    suspend fun emit() {
        viewModel._events.emit(FetchDatesContinuation(viewModel.getCurrentProfile()))
    }
}
