/*
 * Collects a snapshotFlow whose block is MultiActionLambda kind 0, with a shared counter starting
 * at 1, and hands each value to RefreshDelayLambda; collectLatest cancels an unfinished handler
 * when a newer value arrives.
 */
package ui2

import androidx.compose.runtime.snapshotFlow

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** Collects the cursor state flow and hands each value to [RefreshDelayLambda]. */
class RefreshCollectLambda(private val viewModel: TextFieldCursorNode) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cursorUpdates = Ref.IntRef()
        cursorUpdates.element = 1
        snapshotFlow(MultiActionLambda(0, viewModel, cursorUpdates))
            .collectLatest(RefreshDelayLambda(viewModel))
    }
}
