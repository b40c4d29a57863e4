/*
 * Wraps a plain callback as a coroutine block, ignoring the given scope.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class ActionRunner(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action.invoke()
    }
}
