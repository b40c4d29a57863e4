package app.flows

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import app.flow.SheetCallbacks
import app.flow2.StateMutation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that LoadingStateCoroutine runs in its own scope: [mutation] runs on [receiver] under
 * [mutex] with [priority] (the mutex's mutateWith), so a mutation of higher or equal priority
 * cancels a running one. [completion] is the compiled lambda's continuation slot; the caller
 * passes null.
 */
class MutateBlock(
    private val priority: MutatePriority,
    private val mutex: MutatorMutex,
    private val mutation: StateMutation,
    private val receiver: SheetCallbacks,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mutex.mutateWith(receiver, priority, mutation)
    }
}
