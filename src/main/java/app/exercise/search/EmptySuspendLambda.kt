package app.exercise.search

import kotlinx.coroutines.CoroutineScope

/* A suspend block that does nothing. */
internal class EmptySuspendLambda : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and returns immediately, so launching it completes at once.
     */
    override suspend fun invoke(scope: CoroutineScope) {}
}
