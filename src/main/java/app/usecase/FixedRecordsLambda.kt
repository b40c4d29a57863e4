/*
 * Runs the fixed-status sync for every record at once, each as its own async child of the given
 * scope on the IO dispatcher, and suspends until all of them have finished.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class FixedRecordsLambda(
    private val records: List<DailyRecord>,
    private val repository: PerfectWeekValidator,
) : SuspendingLambda<CoroutineScope, Unit> {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty record list starts nothing and returns at once.
        val deferredWorks = records.map {
            scope.async(Dispatchers.IO) { FixedStatusSyncLambda(it, repository).invoke(this) }
        }
        deferredWorks.forEach {
            it.await()
        }
    }
}
