/*
 * Watches a lazy list's layout and calls loadMore whenever the last visible index, the total item
 * count or the first item's scroll offset changes.
 */
package app.plan2

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import app.planner.PlanUIState
import androidx.compose.foundation.pager.PagerState

suspend fun ScrollOffsetObserverEffect(
    listState: LazyListState,
    scrollController: PagerState,
    planUIState: PlanUIState,
    peopleDietViewModel: State<Any?>,
    preloadCount: Int,
    loadMore: (Int) -> Unit
) {
    Log.d("PlanScreen", "launch effect scrollOffset observer")
    // snapshotFlow emits the triple once on collection and again whenever the state it reads
    // changes. distinctUntilChanged drops equal repeats, and an empty list reports index 0. The
    // flow never completes, so this function suspends until its coroutine is cancelled. The values
    // themselves are ignored, and loadMore always receives preloadCount.
    snapshotFlow {
        val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
        val totalItems = listState.layoutInfo.totalItemsCount
        val currentOffset = listState.firstVisibleItemScrollOffset

        Triple(
            lastItem?.index ?: 0,
            totalItems,
            currentOffset
        )
    }.distinctUntilChanged().collect { _ ->
        loadMore(preloadCount)
    }

}
