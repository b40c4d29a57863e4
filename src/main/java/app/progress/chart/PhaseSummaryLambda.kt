package app.progress.chart

import kotlinx.coroutines.CoroutineScope
import phases.DateRange
import progress.phasesummary.PhaseSummaryLambda as PhaseSummaryRun

/**
 * The summary of the phase [dateRange] (progress.phasesummary.PhaseSummaryLambda: its records, streaks, averages,
 * foods, weights and body measures, as a Response) in the suspend-lambda form ProfileSaveLambda runs in
 * coroutineScope, read from the tracker's [stores] (ProgressTrackerViewModel.cacheStore). [completion] is the
 * slot that call fills with null; nothing is read from it.
 */
class PhaseSummaryLambda(
    private val stores: ProgressTrackerViewModel.PhaseSummaryStores,
    private val dateRange: DateRange,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        PhaseSummaryRun(
            stores.userRepository,
            stores.dailyRecordRepository,
            dateRange,
            stores.context,
        ).run(scope)
}
