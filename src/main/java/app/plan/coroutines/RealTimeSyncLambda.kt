/*
 * Handles each real-time change batch for the plan and signals through a CompletableDeferred when
 * the first data has arrived. The two shared BooleanRef flags outlive single calls:
 * hasReceivedData records that a batch was published, and firstSyncPending makes sure the deferred
 * is completed at most once. Batches with relevant changes are posted and processed; others are
 * posted raw with a null processed result, or dropped once data has arrived.
 */
package app.plan.coroutines

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ListDailyRecordPlanItemRealTimeChanges
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class RealTimeSyncLambda(
    private val viewModel: PlanViewModel,
    private val hasReceivedData: Ref.BooleanRef,
    private val firstSyncPending: Ref.BooleanRef,
    private val collector: CompletableDeferred<Unit>
) {

    suspend operator fun invoke(update: ListDailyRecordPlanItemRealTimeChanges) {
        val isFirstSync = viewModel.hasRelevantChanges(update)

        // A batch without relevant changes after data has arrived is dropped, yet it still
        // releases a caller waiting for the first sync.
        if (!isFirstSync && hasReceivedData.element) {
            // The first-data signal is completed only once.
            if (firstSyncPending.element) {
                firstSyncPending.element = false
                Log.d("Firebasado", "startFirebaseRealTimeSyncAndAwaitFirstData -> first sync completed (empty), emitting")
                if (!collector.isCompleted) collector.complete(Unit)
            }
            return
        }

        hasReceivedData.element = true

        viewModel.realTimeChanges.postValue(update)

        Log.d(
            "Firebasado",
            "dailyPlan insert ${update.listInsertDailyRecordPlanItem.size}"
        )
        Log.d(
            "Firebasado",
            "dailyPlan update ${update.listUpdateDailyRecordPlanItem.size}"
        )
        Log.d(
            "Firebasado",
            "dailyPlan remove ${update.listDeleteDailyRecordPlanItem.size}"
        )

        Log.d("Firebasado", "startFirebaseRealTimeSyncAndAwaitFirstData -> processing dailyPlanItems")
        // Only batches with relevant changes are processed; otherwise null is posted, clearing the
        // previous processed value.
        val processedResult = if (isFirstSync) viewModel.processDailyPlanItems(update) else null
        viewModel.processedRealTimeChanges.postValue(processedResult)

        Log.d(
            "Firebasado",
            "startFirebaseRealTimeSyncAndAwaitFirstData -> processedResult ${processedResult != null}"
        )

        if (firstSyncPending.element) {
            firstSyncPending.element = false
            Log.d("Firebasado", "startFirebaseRealTimeSyncAndAwaitFirstData -> first sync completed, emitting")
            if (!collector.isCompleted) collector.complete(Unit)
        }
    }

}
