package app.plan2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.lazy.LazyListState as ListConfig
import androidx.compose.foundation.pager.PagerState as ListScrollController
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Observes [source] and [config] through a snapshot flow and hands every
 * change to the collector.
 */
suspend fun collectUpdates(
    source: ListScrollController,
    config: ListConfig,
    mealId: Int,
    values: Map<*, *>,
    key: String,
    stateHolder: MutableState<Any?>,
) {
    // distinctUntilChanged drops repeated snapshot values, so the collector runs only when the
    // observed value actually changes; this suspends until the calling coroutine is cancelled.
    snapshotFlow(ScrollSnapshotLambda(source, config, 0)).distinctUntilChanged()
        .collect(AddFoodToMealFragment(mealId, values, key, stateHolder))
}
