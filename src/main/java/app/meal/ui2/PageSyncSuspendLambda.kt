/*
 * Connects PagerState to PageScrollCollector: a snapshotFlow emits the current page, the pager's
 * scroll flag and isScrollingState, and every emission goes to one collector that shares a fresh
 * previous-scroll flag.
 */
package app.meal.ui2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.notifications4.PlanMode

// Recolecta el estado del pager y sincroniza pageIndexHolder con la página actual.
internal class PageSyncSuspendLambda(
    private val state: PagerState,
    private val isScrollingState: MutableState<Boolean>,
    private val pageIndexHolder: MutableIntState,
    private val scrollDeltaCallbackState: State<(Int, Int) -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val previousScrolling = Ref.BooleanRef()
        // snapshotFlow emits again only when the triple read in this block changes, so repeated
        // equal states are skipped.
        val combined = snapshotFlow(
            { Triple(state.currentPage, state.isScrollInProgress, isScrollingState.value) },
        )
        // collect suspends for as long as the launching coroutine stays active.
        combined.collect(PageScrollCollector(previousScrolling, pageIndexHolder, scrollDeltaCallbackState))
    }
}
