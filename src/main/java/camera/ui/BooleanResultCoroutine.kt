package camera.ui

import X0.p0_2
import kotlinx.coroutines.CoroutineScope

class BooleanResultCoroutine(
    private val onResult: (Boolean) -> Unit,
    private val dataSource: p0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a result of exactly 1 counts as true; any other value reports false.
        val flag = dataSource.g() == 1
        onResult(flag)
    }
}
