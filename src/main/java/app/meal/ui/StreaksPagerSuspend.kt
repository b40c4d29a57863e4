/*
 * Suspends while the caller's coroutine runs and feeds each change of the pager's current page to
 * StreaksPagerCollector. snapshotFlow emits the page once when collection starts and then only
 * when the value changes.
 */
package app.meal.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.planner.PlanDate
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import java.time.LocalDate

suspend fun streaksPagerSuspend(scope: PagerState, dates: List<LocalDate>,
                                 composeParams: ComposeParams,
                                 monthState: MutableState<PlanDate>,
                                 pageState: MutableIntState,
                                 typeState: MutableState<String>) {
    (androidx.compose.runtime.snapshotFlow { scope.currentPage }).collect(
        StreaksPagerCollector(dates, composeParams, scope, monthState, pageState, typeState))
}
