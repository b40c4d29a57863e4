/*
 * Renders one page of a day pager. The pager calls invoke with a page index, the matching entry is
 * taken from dayPlanState.pages, and that entry is passed with every captured field to
 * DailyPagerContent.DayPageContent. The class keeps no state of its own. The state holders it
 * receives are the caller's own objects, so any writes the page content makes to them are seen
 * wherever the caller reads them.
 */
package app.plan2

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.meal.ui2.PlanController
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import dashboard.DashboardState
import pageselection.PageSelectionHandler
import planstate.DayPagerState
import planstate.PlanDisplaySettings

class DayPagerPage(
    val dayPlanState: DayPagerState,
    val expanded: Boolean,
    val listState: SnapshotStateMap<Any?, Any?>,
    val onDismiss: Function0<Unit>,
    val user: User,
    val settings: DashboardState,
    val showHeader: Boolean,
    val discount: TemporaryDiscount,
    val days: List<Any?>,
    val planScope: PlanController,
    val pagerState: SnapshotStateList<Any?>,
    val dragging: PlanDisplaySettings,
    val isLoading: MutableState<Boolean>,
    val expandedFlag: Boolean,
    val onRefresh: Function0<Unit>,
    val context: Context,
    val onSelect: PageSelectionHandler,
    val pageState: MutableState<Any?>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * scope and changed are not used, and this method makes no skip check of its own, so the page
     * content is called on every invocation.
     */
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // page is used directly as the index into dayPlanState.pages, with no range check here.
        val dayPage = dayPlanState.pages[page]
        DailyPagerContent.DayPageContent(
            listState,
            onDismiss,
            user,
            settings,
            showHeader,
            discount,
            days,
            planScope,
            pagerState,
            dragging,
            isLoading,
            expandedFlag,
            onRefresh,
            context,
            onSelect,
            pageState,
            dayPage,
            expanded,
            composer
        )
    }
}
