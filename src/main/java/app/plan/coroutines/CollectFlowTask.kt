/*
 * Collects a PremiumSyncTask flow over the repository's daily record sync into UserPrefsCollector,
 * with PrefsFlowErrorHandler attached through mm.C_2.
 */
package app.plan.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import app.sync3.DailyRecordSync
import app.sync3.PremiumSyncTask

class CollectFlowTask(
    private val viewModel: PlanViewModel,
    private val self: CompletableDeferred<Unit>,
    private val flowJob: CompletableDeferred<Boolean?>,
) {
    suspend fun run() {
        // Starts true; the same BooleanRef goes to both the handler and the collector, so either
        // one sees a change the other makes.
        val pendingCompletion = Ref.BooleanRef().apply { this.element = true }
        val flow = mm.v_2.f(PremiumSyncTask(viewModel.dailyRecordRepository.dailyRecordSync as DailyRecordSync, null))
        val cancellableFlow: mm.d_2 = if (flow !is mm.d_2) mm.f_2(flow) else flow
        mm.C_2(cancellableFlow, PrefsFlowErrorHandler(pendingCompletion, self, flowJob))
            .collect(UserPrefsCollector(viewModel, pendingCompletion, self, flowJob))
    }
}
