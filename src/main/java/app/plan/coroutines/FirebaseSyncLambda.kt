/*
 * Builds a flow from the view model's daily real-time item source, debounces it, maps it through
 * LogFlowErrorTask and collects it with RealTimeSyncLambda. Both helpers get syncTarget and the
 * same onFirstData object, so a change one makes is seen by the other.
 */
package app.plan.coroutines

import android.util.Log
import app.coroutines.ResultChannel
import app.flow.DebounceFlow
import app.flow.FlowUtils
import app.flow.FlowWrapper
import app.flow.MappedFlow
import app.sync3.RealTimeItemsLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class FirebaseSyncLambda(private val viewModel: PlanViewModel,private val syncTarget: ResultChannel) :SuspendFunction<CoroutineScope>{
    override suspend fun invoke(scope: CoroutineScope){
        // Shared flags, handed to both the per-item lambda and the collector
        val onFirstData = Ref.BooleanRef()
        // onFirstData starts true, while listenerActive keeps its default false and goes only to
        // the collector.
        onFirstData.element = true
        val listenerActive = Ref.BooleanRef()
        Log.d("Firebasado", "startFirebaseRealTimeSyncAndAwaitFirstData -> daily items listener started")
        val itemsFlow = FlowUtils.buildFlow(RealTimeItemsLambda(viewModel.realTimeItemsSource.dailySync))
        // Only a flow that is not already a DebounceFlow is wrapped in FlowWrapper before the 250L
        // debounce.
        val debouncedFlow = FlowUtils.debounce(
            if (itemsFlow !is DebounceFlow) FlowWrapper(itemsFlow) else itemsFlow, 250L)
        FlowUtils.collect(MappedFlow(debouncedFlow, LogFlowErrorTask(
                onFirstData,syncTarget)), RealTimeSyncLambda(
                viewModel,listenerActive,onFirstData,syncTarget))
    }
}
