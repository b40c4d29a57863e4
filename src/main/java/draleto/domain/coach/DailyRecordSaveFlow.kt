/*
 * Invoking this flow asks the view model's day notifier to send the master generate-day
 * notification for the one DailyRecord it holds.
 */
package draleto.domain.coach

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

import kotlinx.coroutines.CoroutineScope

class DailyRecordSaveFlow(
    private val viewModel: ObvaBexViewModel,
    private val record: DailyRecord
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dayNotifier.sendMasterGenerateDayNotification(record)
    }
}
