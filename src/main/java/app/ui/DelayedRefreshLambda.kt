/*
 * Suspending callback that settles the given CollapsibleState to zero visibility when it is
 * invoked.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState

internal class DelayedRefreshLambda(
    private val timer: CollapsibleState,
    private val pagingState: LazyListState,
) {
    suspend operator fun invoke() {
        timer.settle(visibility = 0f)
    }
}
