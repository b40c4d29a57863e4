/*
 * Fetches the ObriLor summary for a date on the IO dispatcher, using the repository that
 * repositoryRef holds at call time.
 */
package app.calendar.pager

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import app.progress.chart.ObriLorFetcher
import app.progress.chart.ProgressTrackerViewModel as InsightRepository
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadInsightSummaryLambda(
    val repositoryRef: Ref.ObjectRef<*>,
) : suspend (Date) -> ObriLorSummary? {

    override suspend fun invoke(date: Date): ObriLorSummary? {
        // The cast throws if the ref's element is null or is not a ProgressTrackerViewModel.
        val repository = repositoryRef.element as InsightRepository
        return withContext(Dispatchers.IO) { ObriLorFetcher(repository, date)() }
    }
}
