package app.progress.actions

import androidx.compose.runtime.MutableFloatState
import app.support.d_2
import kotlinx.coroutines.CoroutineScope

class FloatStateUpdateLambda(
    val floatSink: d_2<Float, *>,
    val floatSource: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the source once per invocation and pushes that single value into the sink.
        floatSink.g(floatSource.floatValue)
    }
}
