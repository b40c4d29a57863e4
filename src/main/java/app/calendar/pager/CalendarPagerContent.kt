/*
 * Lays out the calendar screen, where the tab index held in pageCountState picks one of three
 * bodies: a paged view (0), a week view (1) or a month view (2). A bottom sheet driven by
 * modifierState is drawn over them at the bottom of the same Box. The paged view hands pagerState,
 * trailingPagerState and pages to its header, its scroll action and each page, so those pieces
 * work on the same pager state. The week and month views compare currentDate with minDate and
 * maxDate to enable their arrows, and draw their grids from forwardRange and backwardRange
 * respectively. All state comes from the caller.
 */
package app.calendar.pager

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.actions.StateAction
import app.calendar.header.CalendarNavigationHeader
import app.calendar.header.CalendarPagerHeader
import app.calendar.page.CalendarPagerPage
import app.calendar.tabs.TabRow
import app.callbacks.IndexStateCallback
import nutrition.model.NutritionScoreUIState
import app.format.ToastState
import app.notifications4.DateUtils
import app.pager.DateList
import app.permission.UserSession
import app.scroll.PagerScrollAction
import app.ui.toast.renderBottomSheet
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

@Composable
fun CalendarPagerContent(
    paddingValues: PaddingValues,
    modifierState: ToastState,
    onPageChange: (Int) -> Unit,
    pagerState: PagerState,
    lazyListState: DateList,
    trailingPagerState: PagerState,
    minDate: LocalDate,
    maxDate: LocalDate,
    context: Context,
    dayItems: List<*>,
    pageCountState: MutableIntState,
    currentDate: MutableState<LocalDate>,
    scope: CoroutineScope,
    pages: List<List<LocalDate>>,
    dateRange: NutritionScoreUIState,
    handleOnClickDate: (LocalDate) -> Unit,
    onPageAction: () -> Unit,
    renderDynamicTable: (Any?, Any?) -> Unit,
    renderSummarizedTable: (Any?, Any?) -> Unit,
    pageEffect: suspend CoroutineScope.() -> Unit,
    forwardRange: MutableState<Pair<LocalDate, LocalDate>>,
    backwardRange: MutableState<Pair<LocalDate, LocalDate>>
) {
    // The background is applied before the padding, so the colour also fills the area that
    // paddingValues reserves. Using a Box lets renderBottomSheet below align itself over the
    // column rather than being stacked after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = 2131102751), RectangleShape)
            .padding(paddingValues)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {

            /* --------------- Header principal y navegación tabs -------------- */
            val page = pageCountState.intValue
            // Keyed on onPageChange, so the callback object is rebuilt only when the caller passes
            // a different lambda; pageCountState and the constant 1 are captured as they are.
            val onTabSelected = remember(onPageChange) {
                IndexStateCallback(onPageChange, pageCountState, 1)
            }
            TabRow(page, onTabSelected)
            Spacer(modifier = Modifier.height(10.dp))

            // The tab index chooses the body; any value outside 0 to 2 leaves only the tab row and
            // the spacer visible.
            when (pageCountState.intValue) {
                0 -> {
                    // remember without keys keeps these actions while this branch stays composed
                    // and recreates them after switching tabs and back; each one captures the
                    // currentDate holder itself, not a copy of its current value.
                    val onPrevious = remember { StateAction(currentDate, 28) }
                    val onNext = remember { StateAction(currentDate, 29) }
                    // PagerScrollAction is not remembered, so a new one is built on every
                    // recomposition from the same scope, pagers and pages.
                    CalendarPagerHeader(
                        pagerState,
                        lazyListState,
                        trailingPagerState,
                        onPrevious,
                        onNext,
                        PagerScrollAction(scope, pagerState, pages, trailingPagerState, 5)
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // The page count comes from pagerState itself; each page receives its index
                    // together with the full pages list and the same callbacks.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { pageIndex ->
                        CalendarPagerPage(
                            pageIndex,
                            pages,
                            pagerState,
                            dateRange,
                            handleOnClickDate,
                            onPageAction,
                            renderDynamicTable,
                            renderSummarizedTable,
                            pageEffect
                        )
                    }
                }
                1 -> {
                    /* ---------------------------  Navegación semanal --------------------------- */
                    val backwardEnabled = currentDate.value.minusDays(7) >= minDate
                    val forwardEnabled = currentDate.value.plusDays(7) <= maxDate

                    // Logs the backward flag together with the paged view's currentPage, even
                    // though that pager is not shown in this branch.
                    Log.d(
                        "CanNavigateBackward",
                        backwardEnabled.toString() + ". page = " + pagerState.currentPage
                    )

                    // The week label comes from the forwardRange pair rather than from
                    // currentDate; the language is null when there is no current user.
                    val initialDate = forwardRange.value.first
                    val finalDate = forwardRange.value.second
                    val currentLang = UserSession.currentUser?.language
                    val label = DateUtils.formatWeekRange(context, initialDate, finalDate, currentLang)
                    // The three week actions share the currentDate holder and differ only in the
                    // code passed to CurrentDateAction.
                    val onBack = remember { CurrentDateAction(currentDate, 0) }
                    val onLabelClick = remember { CurrentDateAction(currentDate, 1) }
                    val onNext = remember { CurrentDateAction(currentDate, 2) }
                    CalendarNavigationHeader(
                        label,
                        onBack,
                        onLabelClick,
                        onNext,
                        backwardEnabled,
                        forwardEnabled
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // The week grid gets forwardRange and true, while the month grid below gets
                    // backwardRange and false.
                    CalendarDaysGrid(dayItems, forwardRange.value, true)
                }
                2 -> {
                    /* ---------------------------  Navegación mensual --------------------------- */
                    val backwardEnabled = currentDate.value.minusMonths(1) >= minDate
                    val forwardEnabled = currentDate.value.plusMonths(1) <= maxDate
                    // The month label is built from the first date of backwardRange, with the
                    // extra flag set to true.
                    val primerDia = backwardRange.value.first
                    val texto = DateUtils.formatMonth(
                        primerDia,
                        context,
                        UserSession.currentUser?.language,
                        true
                    )
                    val onBack = remember { CurrentDateAction(currentDate, 3) }
                    val onLabelClick = remember { CurrentDateAction(currentDate, 4) }
                    val onNext = remember { CurrentDateAction(currentDate, 5) }
                    CalendarNavigationHeader(
                        texto,
                        onBack,
                        onLabelClick,
                        onNext,
                        backwardEnabled,
                        forwardEnabled
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    CalendarDaysGrid(dayItems, backwardRange.value, false)
                }
                else -> {}
            }
        }

        // Declared after the Column so it draws on top; align comes from the enclosing Box scope.
        renderBottomSheet(
            modifierState,
            Modifier.align(Alignment.BottomCenter)
        )
    }
}
