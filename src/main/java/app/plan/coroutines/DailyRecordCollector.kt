package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the view model's daily record use case on the given record and returns its result.
 */
internal fun dailyRecordCollector(viewModel: PlanViewModel, dailyRecord: DailyRecord): suspend CoroutineScope.() -> Any? = {
    viewModel.dailyRecordUseCase.execute(dailyRecord, shouldCallRepeatDailyRecord = true, isFirstOrSilent = true)
}
