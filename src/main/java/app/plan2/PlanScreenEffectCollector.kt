/*
 * Watches a value derived from the pager and list states and drops consecutive duplicates. Each
 * new value goes to FlowObserver along with the meal id and four states. The call suspends until
 * its coroutine is cancelled.
 */
package app.plan2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableIntState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun PlanScreenEffectCollector(
    planViewModel: PagerState,
    pictureState: LazyListState,
    mealId: Int,
    firstState: MutableIntState,
    secondState: MutableIntState,
    shareState: MutableState<*>,
    resultState: MutableState<*>
) {
    snapshotFlow(ShareTargetObserverFlow(planViewModel, pictureState, 1)).distinctUntilChanged()
        .collect(FlowObserver(mealId, firstState, secondState, shareState, resultState))
}
