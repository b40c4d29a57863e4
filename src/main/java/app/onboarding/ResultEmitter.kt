/*
 * Emits LoadingFallback with the data of the repository, which is cast to StateFlowHolder.
 */
package app.onboarding

class ResultEmitter(
    private val repository: CreateFastingContinuation,
    private val viewModel: ProfileViewModel,
) {
    suspend fun emit() {
        val data = (repository as StateFlowHolder).data
        viewModel._events.emit(LoadingFallback(data))
    }
}
