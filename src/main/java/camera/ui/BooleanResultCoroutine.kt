/*
 * Reports the int state to onResult as a boolean: 1 gives true, and any other value, such as 0 or
 * 2, gives false.
 */
package camera.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

class BooleanResultCoroutine(
    private val onResult: (Boolean) -> Unit,
    private val dataSource: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flag = dataSource.intValue == 1
        onResult(flag)
    }
}
