/*
 * Wraps a plain callback as a coroutine body that calls it once.
 */
package app.segmented

import kotlinx.coroutines.CoroutineScope

class RunCallbackCoroutine(
    val callback: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        callback.invoke()
    }
}
