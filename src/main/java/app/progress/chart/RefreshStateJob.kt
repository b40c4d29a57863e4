/*
 * Refreshes the body cache, hides any phase-completed state, then calls onFinished; a null phase
 * state stays null.
 */
package app.progress.chart

import kotlinx.coroutines.flow.update

class RefreshStateJob(
    private val viewModel: ProgressTrackerViewModel,
    private val onFinished: () -> Unit
) {
    suspend fun run() {
        viewModel.bodyCache.refresh()
        viewModel.phaseCompletedState.update {
            it?.copy(isVisible = false)
        }
        onFinished()
    }
}
