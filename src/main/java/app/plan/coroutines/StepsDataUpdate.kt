/*
 * Looks up the daily record for dateKey and replaces stepsSyncState with content built from its
 * steps data. When no record is found the state is left untouched.
 */
package app.plan.coroutines

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import kotlinx.coroutines.flow.update
import app.plan.coroutines.PlanViewModel
import app.sync.state.StepsSyncContentState
import app.analytics.events.ActivationEventLogger

internal class StepsDataUpdate(
    private val viewModel: PlanViewModel,
    private val dateKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = viewModel.fetchDailyRecordOrNull(dateKey) ?: return

        // The previous state is ignored, and the new value comes only from the record.
        viewModel.stepsSyncState.update { uiData ->
            val stepsData = item.stepsData ?: StepsData.create()
            StepsSyncContentState(
                state = ActivationEventLogger.INSTANCE,
                dailyRecordId = item.dailyRecordID,
                stepsData = stepsData,
                stepsText = stepsData.realCount().toString()
            )
        }
    }
}
