package app.progress.chart

import kotlinx.coroutines.CoroutineScope

/** Loads the body-measure flow of the view model. */
internal class FlowFetchLambda(
    private val owner: ProgressViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Returns the flow itself; collection happens later in the combine.
        return owner.zalreTecRepository.observeBodyMeasures()
    }
}
