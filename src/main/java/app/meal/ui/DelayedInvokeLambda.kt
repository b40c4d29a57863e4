/*
 * Runs the action once after a 100 ms delay. If the coroutine is cancelled during the delay, the
 * action is skipped.
 */
package app.meal.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedInvokeLambda(
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        action()
    }
}
