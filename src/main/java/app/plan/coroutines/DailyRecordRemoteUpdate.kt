/*
 * Calls g0 on the daily record remote sync repository with the constructor's date and a fixed
 * source label.
 */
package app.plan.coroutines

import java.util.Date
import com.google.common.reflect.g0
import app.plan.coroutines.PlanViewModel

internal class DailyRecordRemoteUpdate(
    private val viewModel: PlanViewModel,
    private val date: Date
) {
    suspend operator fun invoke() {
        viewModel.dailyRecordRemoteSync.repository.g0(
            date = date,
            source = "update_daily_record_remote"
        )
    }
}
