package app.plan2

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.distinctUntilChanged
import Zf.ChartEventHandler
import android.util.Log
import androidx.compose.runtime.snapshotFlow
import app.onboarding3.ChartEventCollector
import app.ui.planner.ShareTargetSnapshot
import androidx.compose.foundation.lazy.LazyListState

/**
 * Suspends for as long as the collector runs; cancelling the caller's scope is what stops
 * observing.
 */
suspend fun ShareTargetObserver(
    scope: x0.J_2,
    mealId: Int,
    planViewModel: LazyListState,
    shareTarget: l1.r_2,
    shareState: State,
    navController: ChartEventHandler
) {
    // Logged once per launch of the effect, not per emission.
    Log.d("PlanScreen", "launch effect screenshotShareTarget observer")

    snapshotFlow(ShareTargetSnapshot(mealId, 1, scope, planViewModel, shareTarget, shareState)).distinctUntilChanged()
        .collect(ChartEventCollector(navController, 5))
}
