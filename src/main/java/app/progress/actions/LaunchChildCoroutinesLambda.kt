package app.progress.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import app.support.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchChildCoroutinesLambda(
    val sinkOne: d_2<*, *>,
    val sourceOne: MutableState<*>,
    val sinkTwo: d_2<Float, *>,
    val sourceTwo: MutableFloatState,
    val sinkThree: d_2<Float, *>,
    val sourceThree: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each copy runs in its own child coroutine, so the three updates are independent and this
     * call returns without waiting for them.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = StateValueUpdateLambda(sourceOne, sinkOne))
        scope.launch(block = FloatValueUpdateLambda(sinkTwo, sourceTwo))
        scope.launch(block = FloatStateUpdateLambda(sinkThree, sourceThree))
    }
}
