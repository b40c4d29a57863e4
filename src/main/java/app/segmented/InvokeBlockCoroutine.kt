/*
 * Wraps a plain block as a coroutine body that calls it once.
 */
package app.segmented

import kotlinx.coroutines.CoroutineScope

class InvokeBlockCoroutine(
    val block: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        block.invoke()
    }
}
