/*
 * Suspending task that watches a value derived from the list state and passes each change to a
 * ScrollDirectionTracker, together with the refresh flag, collapsible state and pager state.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

internal class PageLoadLambda(
    private val pagingState: LazyListState,
    private val isRefreshing: Boolean,
    private val loadState: CollapsibleState,
    private val pagerState: MutableState<ArticleStrategy?>,
) {
    suspend operator fun invoke() {
        // Both holders are created fresh for each invocation and shared with the tracker, so
        // anything the tracker writes to them carries over between emissions.
        val previousFirstVisibleItemIndex = Ref.IntRef()
        val previousFirstVisibleItemScrollOffset = Ref.IntRef()
        // distinctUntilChanged drops repeated values, so the tracker runs only when the observed
        // value actually changes.
        val snapshotStateFlow =
            snapshotFlow(
                ListInfoProvider(pagingState, 0),
            ).distinctUntilChanged()
        val scrollDirectionFlow =
            ScrollDirectionTracker(
                previousFirstVisibleItemIndex = previousFirstVisibleItemIndex,
                previousFirstVisibleItemScrollOffset = previousFirstVisibleItemScrollOffset,
                isRefreshing = isRefreshing,
                loadState = loadState,
                pagerState = pagerState,
            )

        // collectLatest cancels unfinished tracker work for an older value as soon as a newer one
        // arrives, and this call suspends until its coroutine is cancelled.
        snapshotStateFlow.collectLatest(scrollDirectionFlow)
    }
}
