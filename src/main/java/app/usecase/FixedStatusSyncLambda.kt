package app.usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.google.firebase.analytics.FirebaseAnalytics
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

/**
 * The perfect-week check's debug event ("perfect_week_dbg", PerfectWeekValidator's companion
 * logDebugEvent, which is private there) for the fixed-status sync's steps: [step] cut to 40
 * characters and the text of [details] under "details" (guess: the key name). A failed analytics
 * call is dropped, as there.
 */
private fun PerfectWeekValidator.logDebugEvent(step: String, details: () -> String) {
    try {
        val params = Bundle().apply {
            putString("step", step.take(40))
            putString("details", details().take(100))
        }
        FirebaseAnalytics.getInstance(DraletoApplication.appContext).logEvent("perfect_week_dbg", params)
    } catch (t: Throwable) {
    }
}
