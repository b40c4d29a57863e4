/*
 * Turns reads of the list state through StateReadLambda into a snapshot flow, and passes each
 * emitted value to an ActionCallback built from the four flags and onTrigger.
 */
package app.compose.feature

import androidx.compose.runtime.snapshotFlow
import app.common.StateReadLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

class ProfileCollectLambda(
    val listState: LazyListState,
    val firstCondition: Boolean,
    val secondCondition: Boolean,
    val thirdCondition: Boolean,
    val fourthCondition: Boolean,
    val onTrigger: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until cancelled, because a snapshot flow never completes by itself.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // Observe the state as a snapshot flow and hand every value to the collector
        snapshotFlow(StateReadLambda(listState, 15)).collect(
            ActionCallback(firstCondition, secondCondition, thirdCondition, fourthCondition, onTrigger)
        )
    }
}
