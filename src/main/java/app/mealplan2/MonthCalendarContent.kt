/*
 * Builds the month calendar screen: a full-size column holding the header, an optional thin
 * divider and a scrollable lazy list. The list's items come from MonthCalendarLazyContent, which
 * receives every calendar and user parameter passed in. The list's scroll position drives the
 * divider through ToggleVisibilityAction, which writes the local showDivider flag read during
 * composition.
 */
package app.mealplan2

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.mealplan.CalendarViewModel
import app.menu.coroutines.UserDataViewModel
import app.ui.compose2.resolveColor

@Composable
fun MonthCalendarContent(
    modifier: Modifier,
    backgroundColor: Color,
    dayState: MutableState<Boolean>,
    calendarState: CalendarViewModel,
    rangeStartState: MutableState<Boolean>,
    rangeEndState: MutableState<Boolean>,
    titleState: MutableState<Boolean>,
    userDataViewModel: UserDataViewModel,
    visibleState: MutableState<Boolean>
) {
    ConstraintLayout(modifier = modifier) {
        val (contentRef, bottomRef) = createRefs()
        Column(
            Modifier
                .fillMaxSize()
                .background(resolveColor(2131100407))
                .constrainAs(contentRef) {
                    bottom.linkTo(bottomRef.top)
                }
        ) {
            // Created here so the lazy list and the scroll effect read the same position object.
            val listState = rememberLazyListState()
            val showDivider = remember { mutableStateOf(false) }
            val expandedState = remember { mutableStateOf<Any?>(null) }
            // Keyed on the first visible index and its offset, so the effect is relaunched on
            // every scroll change, cancelling the previous run. It passes its own coroutine scope
            // as this.
            LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
                ToggleVisibilityAction(listState, expandedState, showDivider).run(this)
            }
            MonthCalendarHeader()
            // The divider only shows once the list is scrolled away from its top
            if (showDivider.value)
                // A half-dp line whose colour follows the system theme: light grey in light mode
                // and dark grey in dark mode.
                HorizontalDivider(thickness = 0.5.dp, color = Color(if (!isSystemInDarkTheme()) 0xFFE1E1E1 else 0xFF3E3E3E))
            // Every remaining parameter is forwarded unchanged to MonthCalendarLazyContent, which
            // supplies the list's content lambda.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                userScrollEnabled = true,
                content = MonthCalendarLazyContent(
                    backgroundColor,
                    dayState,
                    calendarState,
                    rangeStartState,
                    rangeEndState,
                    titleState,
                    userDataViewModel,
                    visibleState
                )
            )
        }
    }
}
