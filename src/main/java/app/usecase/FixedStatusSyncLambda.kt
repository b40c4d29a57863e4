package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

internal class FixedStatusSyncLambda(
    private val dailyRecord: DailyRecord,
    private val repository: PerfectWeekValidator,
) : SuspendingLambda<CoroutineScope, Unit> {
    /**
     * The scope is unused here; the write runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val fixedStatus = dailyRecord.mealProgress.fixedStatus
        // The key is a dotted field path, so only the nested fixedStatus is written and the rest
        // of mealProgress stays as is.
        val workUpdates = hashMapOf<String, Any?>("mealProgress.fixedStatus" to fixedStatus)
        repository.logDebugEvent("fixed_remote_start") { "date=${dailyRecord.dailyRecordID}" }
        val remoteResult = repository.perfectWeekApi.updateDailyRecordField(
            dailyRecord.fetchDailyRecordDocument(),
            workUpdates,
            dailyRecord,
        )
        // A failed remote write is only logged and never thrown, so callers awaiting this lambda
        // always complete normally.
        when (remoteResult) {
            is Response.Success<*> -> repository.logDebugEvent("fixed_remote_ok") {
                "date=${dailyRecord.dailyRecordID}"
            }
            is Response.Error -> repository.logDebugEvent("fixed_remote_error") {
                "date=${dailyRecord.dailyRecordID} error=$remoteResult"
            }
        }
    }
}
