/*
 * Emits, into a LiveData scope, the result of asking the view model's daily-record ensurer for the
 * record of one date.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

internal class LiveResponseProducer(
    private val viewModel: PlanViewModel,
    private val date: Date
) {
    suspend fun produce(scope: LiveDataScope<Response<DailyRecord>>) {
        val record = viewModel.dailyRecordEnsurer.ensureDailyRecord(date)
        scope.emit(record)
    }
}
