package app.calendar.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import nutrition.model.NutritionScoreUIState

/**
 * One page of the daily calendar pager (CalendarPagerContent, tab 0): the dates of
 * [pages][[pageIndex]] in a row, each a click that hands the date to [handleOnClickDate]. While
 * this page is [pagerState]'s current one, [pageEffect] runs. Guess: the layout; [scoreState],
 * [onPageAction] and the two table renderers have no use on this page that the tree shows.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CalendarPagerPage(
    pageIndex: Int,
    pages: List<List<LocalDate>>,
    pagerState: PagerState,
    scoreState: NutritionScoreUIState,
    handleOnClickDate: (LocalDate) -> Unit,
    onPageAction: () -> Unit,
    renderDynamicTable: (Any?, Any?) -> Unit,
    renderSummarizedTable: (Any?, Any?) -> Unit,
    pageEffect: suspend CoroutineScope.() -> Unit
) {
    if (pagerState.currentPage == pageIndex) {
        LaunchedEffect(pageIndex, block = pageEffect)
    }
    val days = pages.getOrNull(pageIndex).orEmpty()
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            days.forEach { day ->
                Text(
                    text = day.dayOfMonth.toString(),
                    modifier = Modifier
                        .clickable { handleOnClickDate(day) }
                        .padding(8.dp),
                    fontWeight = if (day == LocalDate.now()) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
