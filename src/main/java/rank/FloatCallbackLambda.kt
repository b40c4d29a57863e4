package rank

import X0.v1_2
import kotlinx.coroutines.CoroutineScope

class FloatCallbackLambda(
    private val onValue: ((Float) -> Unit)?,
    private val progress: v1_2<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onValue?.let { callback ->
            callback((progress.value as Number).toFloat())
        }
    }
}
