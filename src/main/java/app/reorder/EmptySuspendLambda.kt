package app.reorder

import kotlinx.coroutines.CoroutineScope

class EmptySuspendLambda(
    private val signal: androidx.compose.foundation.interaction.DragInteraction.Start
) : suspend (CoroutineScope) -> Unit {

    // Holds the captured value but performs no work.
    override suspend fun invoke(scope: CoroutineScope) {}
}
