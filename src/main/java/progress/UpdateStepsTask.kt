package progress

import app.progress.chart.ProgressViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The save that ComposeCallbackAdapter launches on IO once steps are submitted in the steps sheet: the
 * [newSteps] go to [ProgressViewModel.updateSteps]. [completion] is the compiled lambda's unused continuation.
 */
class UpdateStepsTask(
    private val viewModel: ProgressViewModel,
    private val newSteps: Long,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateSteps(newSteps)
    }
}
