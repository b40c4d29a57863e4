/*
 * Waits debounceMillis, then uploads the daily record for the given date and logs success or the
 * failure.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.delay
import java.util.Date

suspend fun scheduleDebouncedUploadJob(viewModel: PlanViewModel, date: Date) {
    // Cancelling this coroutine during the delay drops the upload, so a caller that cancels the
    // previous job before relaunching gets only the last call uploaded.
    delay(viewModel.debounceMillis)
    when (val result = viewModel.dailyRecordUpdater.updateDailyRecord(date)) {
        is Response.Success<*> -> Log.d("FIREBASADO", "debounced upload success for $date")
        is Response.Error -> Log.e("FIREBASADO", "debounced upload failed", result.failure)
    }
}
