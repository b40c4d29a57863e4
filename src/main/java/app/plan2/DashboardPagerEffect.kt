/*
 * Runs as a coroutine effect: it logs its launch, then turns the pager value read through
 * PagerStateLambda into a snapshot flow. Consecutive equal values are dropped, and each remaining
 * value goes to a PageChangeCollector built with planState and onResult.
 */
package app.plan2

import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import dashboard.DashboardState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import pagerevents.PageChangeCollector
import pagerflow.PagerStateLambda

class DashboardPagerEffect(
    val step: PagerState,
    val planState: DashboardState,
    val onResult: Function1<Any?, Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("PlanScreen", "launch effect dashboardPager")
        val flow = snapshotFlow(PagerStateLambda(step, 6)).distinctUntilChanged()
        val collector = PageChangeCollector(20, planState, onResult)
        // collect suspends for as long as the snapshot flow runs, so this effect stays active
        // until its coroutine scope is cancelled.
        flow.collect(collector)
    }
}
