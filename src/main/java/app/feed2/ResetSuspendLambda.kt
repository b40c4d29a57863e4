/*
 * Suspend lambda object that ignores its scope and resets the wrapped AnimatedFraction.
 */
package app.feed2

import app.support.notify.AnimatedFraction
import kotlinx.coroutines.CoroutineScope

class ResetSuspendLambda(private val state: AnimatedFraction) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.reset()
    }
}
