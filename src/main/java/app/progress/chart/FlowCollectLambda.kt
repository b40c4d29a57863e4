package app.progress.chart

import kotlinx.coroutines.CoroutineScope

/** Loads the weight flow of the view model. */
internal class FlowCollectLambda(
    private val owner: ProgressViewModel,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Returns the flow itself; collection happens later in the combine.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return owner.weightRepository.observeWeightHistory()
    }
}
