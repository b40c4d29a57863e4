/*
 * Scrolls the pager to the plan's selected record, then stores the page it landed on in
 * pagerState, keeping loading true while it scrolls.
 */
package app.meal.ui2

import androidx.compose.animation.core.FastOutSlowInEasing
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.planner.PlanUIState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager to the plan's main page record, with [loading] set while it scrolls.
 */
public class ScrollToSelectedRecord(
    @JvmField public val planState: PlanUIState,
    @JvmField public val scrollState: PagerState,
    @JvmField public val records: MutableState<List<DailyRecord>>,
    @JvmField public val loading: MutableState<Boolean>,
    @JvmField public val pagerState: MutableIntState) {
    public suspend fun invoke() {
        // mainPageIndex is matched against dailyRecordID, not used as a page number. A null extra
        // state or null ID ends the call.
        val targetID = planState.planUIExtraState?.mainPageIndex ?: return
        val targetIndex = records.value.indexOfFirst { it.dailyRecordID == targetID }

        if (targetIndex == -1) return

        // Skips when the pager is already on the target or while any scroll is in progress.
        if (scrollState.currentPage != targetIndex && !scrollState.isScrollInProgress) {
            loading.value = true
            scrollState.animateScrollToPage(targetIndex, animationSpec = tween(250, easing = FastOutSlowInEasing))
            // This is read after the suspending scroll returns, so pagerState receives the page
            // actually reached.
            val landed = scrollState.currentPage
            pagerState.intValue = landed
            loading.value = false
        }
    }
}
