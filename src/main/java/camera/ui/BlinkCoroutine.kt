/*
 * Waits 100 ms, sets blinkVisible to true and clears it 50 ms later, a flash of about 50 ms.
 */
package camera.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BlinkCoroutine(
    private val blinkVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        blinkVisible.value = true
        delay(50L)
        blinkVisible.value = false
    }
}
