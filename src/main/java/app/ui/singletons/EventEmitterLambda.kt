/*
 * A suspend function object: when run in a coroutine scope, it ignores the scope and emits
 * StartAction.DEFAULT through the emitter.
 */
package app.ui.singletons

import app.newmessage.StartAction
import kotlinx.coroutines.CoroutineScope

class EventEmitterLambda(
    private val emitter: (Any) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        emitter(
            StartAction.DEFAULT
        )
    }
}
