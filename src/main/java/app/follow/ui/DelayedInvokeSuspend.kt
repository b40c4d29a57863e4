/*
 * Suspend block that, when shouldWait is set, jumps the list to its first item at offset zero and
 * then calls onComplete; with shouldWait false it does nothing.
 */
package app.follow.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class DelayedInvokeSuspend : suspend (CoroutineScope) -> Unit {

    private val onComplete: () -> Unit
    private val shouldWait: Boolean
    private val viewModel: LazyListState

    constructor(shouldWait: Boolean, viewModel: LazyListState, onComplete: () -> Unit) {
        this.shouldWait = shouldWait
        this.viewModel = viewModel
        this.onComplete = onComplete
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldWait) {
            viewModel.scrollToItem(0, 0)
            // Runs only after scrollToItem returns, so a cancelled scroll means onComplete is not
            // called.
            onComplete()
        }
    }
}
