package rank

import X0.v1_2
import jm.F_2

class FloatCallbackLambda(
    private val onValue: ((Float) -> Unit)?,
    private val progress: v1_2<*>
) : suspend (F_2) -> Unit {

    override suspend fun invoke(scope: F_2) {
        onValue?.let { callback ->
            callback((progress.value as Number).toFloat())
        }
    }
}
