/*
 * Builds the flow check-in LiveData from two repository flows. The flows are obtained one after
 * the other. They are merged with combine, so each new emission of either list reruns the
 * unit-converting step with the latest pair. The combined results are collected into the LiveData
 * scope, and this block stays suspended for as long as the combined flow is active.
 */
package app.progress.chart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.search.location.EmitDispatcher
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * Initial collection of the flow check-in: loads the weight and body
 * measure flows on the IO dispatcher and combines them through
 * [UnitConvertingCombiner]; any failure is logged.
 */
internal class InitFlowCollector(
    private val viewModel: ProgressViewModel,
    private val bodyUnit: String,
    private val weightUnit: String,
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        try {
            // withContext only moves the call that obtains the flow object onto IO. The cast
            // checks only that a Flow came back; a non-Flow result throws here and ends up in the
            // catch.
            val flow1 = withContext(
                Dispatchers.IO,
                FlowCollectLambda(viewModel),
            ) as Flow<List<WeightModel>>
            val flow2 = withContext(
                Dispatchers.IO,
                FlowFetchLambda(viewModel),
            ) as Flow<List<BodyMesureModel>>
            // combine waits until both flows have emitted once. After that it calls the lambda
            // with the newest value of each. A new UnitConvertingCombiner is built for every call,
            // and its Int result is what EmitDispatcher receives.
            combine(
                flow1,
                flow2,
                { weights: List<WeightModel>, measures: List<BodyMesureModel> ->
                    UnitConvertingCombiner(viewModel, bodyUnit, weightUnit).invoke(weights, measures)
                },
            ).collect(EmitDispatcher(11, scope, viewModel))
        } catch (e: Exception) {
            // An exception from fetching, combining or collecting ends the block after logging,
            // and nothing is emitted to the scope.
            Log.e("Flow Check In", "fail init", e)
        }
    }
}
