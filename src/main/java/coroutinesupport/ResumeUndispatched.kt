package coroutinesupport

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * The compiled form of kotlinx's member extension `CoroutineDispatcher.resumeUndispatched(value)`, which takes the
 * continuation as the first receiver and the dispatcher as the second; this hands on to it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> CancellableContinuation<T>.resumeUndispatched(dispatcher: CoroutineDispatcher, value: T) {
    with(this) { dispatcher.resumeUndispatched(value) }
}
