/*
 * Logs its start, then observes a ShareTargetSnapshot built from the meal id, pager, list, share
 * target list and share state. Each value that differs from the previous one goes to
 * ChartEventCollector with the event handler. The call suspends until its coroutine is cancelled.
 */
package app.plan2

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.distinctUntilChanged
import app.meal.ui2.ChartEventHandler
import android.util.Log
import androidx.compose.runtime.snapshotFlow
import app.onboarding3.ChartEventCollector
import app.ui.planner.ShareTargetSnapshot
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun ShareTargetObserver(
    scope: PagerState,
    mealId: Int,
    planViewModel: LazyListState,
    shareTarget: SnapshotStateList<*>,
    shareState: State<*>,
    navController: ChartEventHandler
) {
    Log.d("PlanScreen", "launch effect screenshotShareTarget observer")

    snapshotFlow(ShareTargetSnapshot(mealId, 1, scope, planViewModel, shareTarget, shareState)).distinctUntilChanged()
        .collect(ChartEventCollector(navController, 5))
}
