package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The check-in screens' delete of a registered weight, started on the view model scope (IO):
 * [weight] leaves the user's history through [ProgressTrackerViewModel.deleteWeightFromHistory]
 * (stored and remote copy) and the task ends once that is done. The callers' third argument is the
 * compiled coroutine's completion, always null here.
 */
class DeleteRemoteWeightTask(
    private val viewModel: ProgressTrackerViewModel,
    private val weight: Weight,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteWeightFromHistory(weight).join()
    }
}
