/*
 * Renders an exercise search bottom sheet and turns user input into ExerciseMenuAction events for
 * ExerciseSearchViewModel. ExerciseScreen collects the view model's searchState and opens or
 * closes a modal sheet from its isVisible flag. Inside the sheet, ExerciseSearchPanel lays out a
 * header, a search field, a tab row and a body chosen from that state. ExerciseSearchMenu lists
 * flow down into ExerciseResultsList, which draws one BurnedCaloriesSummary row per item. Every
 * click, keystroke and tab change flows back up through one onEvent callback that forwards to
 * onSearchAction along with the user. Apart from sheet, pager and focus state, what appears is
 * decided by the view model's state.
 */
package exercise.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import burnedCaloriesTextStyle
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import durationTextStyle
import emptyStateBodyStyle
import emptyStateTitleStyle
import app.analytics.events.ExerciseSearchViewModel
import exerciseNameTextStyle
import modifiers.clearFocusOnKeyboardDismiss
import header.BottomSheetHeader
import header.HeaderEndIcon
import header.HeaderStartIcon
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.notifications4.noRippleClickable
import searchFieldTextStyle
import tabTextStyle
import tabs.SegmentedTabRow
import extensions.toKilojoules

/**
 * Hosts the search sheet for one user. Only the view model's state opens or closes the sheet.
 * onEvent binds the user to every action, so child composables never receive it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseScreen(
    exerciseViewModel: ExerciseSearchViewModel,
    user: User
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. When the
    // screen returns, the sheet reflects the latest state again.
    val editorState by exerciseViewModel.searchState.collectAsStateWithLifecycle()
    val onEvent: (ExerciseMenuAction) -> Unit = { event -> exerciseViewModel.onSearchAction(event, user) }
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes show() open the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val isSearchActive = editorState.isVisible

    // Keeps the sheet in sync with the visibility flag of the state
    LaunchedEffect(isSearchActive) {
        // Runs once per change of the flag, and reads the state again so it acts on the current
        // value.
        if (editorState.isVisible) sheetState.show() else sheetState.hide()
    }

    if (editorState.isVisible) {
        // The status-bar top padding keeps the sheet below the status bar, and imePadding lifts it
        // above the keyboard. Zero contentWindowInsets stops the sheet from adding its own insets
        // on top of these. Swipe or outside-tap dismissals send OnSearchClosed directly.
        ModalBottomSheet(
            onDismissRequest = { onEvent(OnSearchClosed) },
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .imePadding(),
            sheetState = sheetState,
            containerColor = colorResource(2131099744),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0) }
        ) {
            // The close button hides the sheet first and sends OnSearchClosed only when that hide
            // job completes. Sending it first would flip isVisible and remove the sheet from
            // composition mid-animation. invokeOnCompletion also runs on cancellation, so the
            // event is still sent if the hide is interrupted.
            ExerciseSearchPanel(
                state = editorState,
                onEvent = onEvent,
                onClose = {
                    coroutineScope.launch { sheetState.hide() }
                        .invokeOnCompletion { onEvent(OnSearchClosed) }
                }
            )
        }
    }
}

/**
 * Holds no state apart from pager and focus. It reads an ExerciseSearchState and reports every
 * interaction through onEvent. Closing is the exception: it goes through onClose, so the caller
 * can animate first.
 */
@Composable
fun ExerciseSearchPanel(
    state: ExerciseSearchState,
    onEvent: (ExerciseMenuAction) -> Unit,
    onClose: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // The order of these two labels defines indices 0 and 1. Those indices set the pager's page
    // count and map a tapped tab back to an enum entry.
    val tabs = listOf(
        stringResource(R.string.exercise_recent),
        stringResource(R.string.exercise_popular)
    )

    val coroutineScope = rememberCoroutineScope()
    // The page-count lambda returns tabs.size, which is 2 here. The first page follows the
    // selected tab's ordinal, so no scroll is needed on first show.
    val pagerState = rememberPagerState(initialPage = state.selectedTab.ordinal) { tabs.size }
    val selectedTab = state.selectedTab

    // Re-keyed on each tab change. NONE leaves the pager alone, because the pager is not composed
    // in that case. The scroll runs in the panel's remembered scope, so a later key change does
    // not cancel a scroll already under way.
    LaunchedEffect(selectedTab) {
        if (selectedTab != ExerciseSearchTab.NONE) {
            coroutineScope.launch { pagerState.animateScrollToPage(selectedTab.ordinal) }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 18.dp, top = 16.dp, end = 18.dp
            )
    ) {
        BottomSheetHeader(
            startIcon = HeaderStartIcon.EMPTY,
            endIcon = HeaderEndIcon.CLOSE,
            onEndIconClick = { onClose() },
            title = stringResource(2132082774),
            horizontalPadding = 0.dp,
            titleFontSize = 16.sp
        )
        Spacer(Modifier.height(14.dp))

        // Each keystroke sends OnSearchChanged, and the clear icon sends OnSearchEraseDataClicked.
        // The keyboard's search action calls onLongClick, which resends the current query
        // unchanged.
        SearchFieldItem(
            label = state.searchQuery,
            onValueChange = { onEvent(OnSearchChanged(it)) },
            onClick = { onEvent(OnSearchEraseDataClicked) },
            onLongClick = { onEvent(OnSearchChanged(state.searchQuery)) }
        )

        Spacer(Modifier.height(14.dp))

        SegmentedTabRow(
            tabs,
            selectedTab.ordinal,
            { index ->
                focusManager.clearFocus()
                // Focus is cleared first, which hides the keyboard before the tab change is sent.
                // The index 0 or 1 is used directly as a position in SearchModeHolder.entries, so
                // that enum's order must match the tabs list.
                onEvent(OnSegmentSelected(SearchModeHolder.entries[index]))
            },
            Modifier.fillMaxWidth(),
            tabTextStyle(),
            RectangleShape,
            colorResource(2131099750),
            colorResource(2131100681),
            colorResource(2131102623),
            16.dp
        )

        Spacer(Modifier.height(20.dp))

        // The body is chosen in this order: a selected tab shows the pager; otherwise a loading
        // flag shows placeholders; otherwise non-empty results show a plain list. Only an empty
        // result that is not loading shows the empty-search message. For example, NONE with
        // isLoading true shows the shimmer even if older results remain.
        if (selectedTab != ExerciseSearchTab.NONE) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) {
                // The page index is not read, so both pages render the same state.results.
                // Switching tabs changes the rows only once the view model updates the results.
                ExerciseResultsList(
                    items = state.results,
                    isExpanded = state.isExpanded,
                    isSearching = state.isSearching,
                    isBottomSheet = state.isBottomSheet
                ) {
                    onEvent(OnExerciseClicked(it))
                }
            }
        } else if (state.isLoading) {
            ShimmerLoadingList()
        } else if (state.results.isNotEmpty()) {
            ExerciseResultsList(
                items = state.results,
                isExpanded = state.isExpanded,
                isSearching = state.isSearching,
                isBottomSheet = state.isBottomSheet
            ) {
                onEvent(OnExerciseClicked(it))
            }
        } else {
            EmptySearchResults()
        }
    }
}

/**
 * Turns a list of ExerciseSearchMenu into tappable rows. An empty list shows the empty-recent
 * placeholder instead, which is why pager pages show that message rather than the empty-search
 * one.
 */
@Composable
fun ExerciseResultsList(
    items: List<ExerciseSearchMenu>,
    isExpanded: Boolean,
    isSearching: Boolean,
    isBottomSheet: Boolean,
    onItemClick: (ExerciseSearchMenu) -> Unit
) {
    val context = LocalContext.current
    // remember keeps one connection instance across recompositions, so nestedScroll receives the
    // same object each time.
    val nestedScrollConnection = remember { ExerciseListNestedScrollConnection() }

    if (items.isEmpty()) {
        EmptyRecentExercises()
        return
    }

    // The bottom content padding is the navigation-bar height plus 42dp, so the last row can
    // scroll clear of the system bar. For example, a 48dp bar gives 90dp of padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        contentPadding = PaddingValues(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 42.dp
        )
    ) {
        // Each row gets its localized name from getDisplayName with the current context. The
        // isExpanded flag is passed as isKJ, so it switches every row between kilojoules and
        // kilocalories at once.
        items(items) { exercise ->
            BurnedCaloriesSummary(
                menu = exercise,
                unit = exercise.getDisplayName(context),
                isKJ = isExpanded,
                weight = exercise.iconRes,
                onClick = { onItemClick(exercise) }
            )
        }
    }
}

/**
 * Draws one result row: an icon, a name that shrinks with an ellipsis, and a right-aligned column
 * with energy and duration. The weight parameter holds the drawable resource id used for the icon.
 */
@Composable
fun BurnedCaloriesSummary(
    menu: ExerciseSearchMenu,
    unit: String,
    isKJ: Boolean,
    weight: Int,
    onClick: () -> Unit
) {
    val unitLabel = if (isKJ) "kJ" else "kcal"
    val burnedCalories = menu.burnedCalories
    // Energy is converted through toKilojoules only when isKJ is true, and is rounded to a whole
    // number when shown. For example, 152.6 kcal displays as "153 kcal".
    val burned = if (isKJ) burnedCalories.toKilojoules() else burnedCalories
    // Duration is rounded before any division. With timeUnit 1 the division by 60 is integer
    // division, so 90.4 rounds to 90 and displays "1 h", while 30 displays "0 h". Any other
    // timeUnit shows "90 min".
    val duration = menu.duration.roundToInt()
    // timeUnit 1 means the duration is shown in hours
    val minutes = "${if (menu.timeUnit == 1) duration / 60 else duration}" +
        if (menu.timeUnit == 1) " h" else " min"

    // The whole row is the click target, so tapping the icon, the name or the numbers all call
    // onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The display name doubles as the image's content description, so accessibility services
        // announce the exercise name.
        Image(
            painter = painterResource(weight),
            contentDescription = unit,
            modifier = Modifier.size(28.dp)
        )
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the name all the width left after the icon, spacers and number column.
        // With maxLines 1, long names end in an ellipsis instead of pushing the numbers off
        // screen.
        Text(
            text = unit,
            modifier = Modifier.weight(1f),
            color = colorResource(2131099869),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = exerciseNameTextStyle()
        )
        Spacer(Modifier.width(20.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = "${burned.roundToInt()} $unitLabel",
                color = colorResource(2131099869),
                maxLines = 1,
                style = burnedCaloriesTextStyle()
            )
            Text(
                text = minutes,
                color = colorResource(2131102621),
                maxLines = 1,
                style = durationTextStyle()
            )
        }
    }
}

/**
 * A centred placeholder shown when a list passed to ExerciseResultsList is empty. It starts 104dp
 * below the top of the space it fills.
 */
@Composable
fun EmptyRecentExercises(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top =  104.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_empty_recent),
            contentDescription = "Empty Recent Exercises Icon",
            modifier = Modifier.size(124.dp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.empty_recent_title),
            color = colorResource(2131099869),
            style = emptyStateTitleStyle()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.empty_recent_subtitle),
            color = colorResource(2131102622),
            style = emptyStateBodyStyle()
        )
    }
}

/**
 * The panel shows this only when no tab is selected, nothing is loading and the results are empty.
 * Its layout mirrors EmptyRecentExercises, with a smaller 104dp icon.
 */
@Composable
fun EmptySearchResults(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top =  104.dp)
        ,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search Icon",
            modifier = Modifier.size(104.dp)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.empty_search_title),
            color = colorResource(2131099869),
            style = emptyStateTitleStyle()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.empty_search_subtitle),
            color = colorResource(2131102622),
            style = emptyStateBodyStyle()
        )

    }

}


/**
 * A controlled single-line field that shows label as given and keeps no text of its own. The
 * caller must feed each new value back through state, or typed characters will not appear.
 */
@Composable
fun SearchFieldItem(
    label: String,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {

    // Tracks focus so the clear icon can appear on a field that is empty but focused.
    val isSelected = remember { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }

    val focusManager = LocalFocusManager.current
    val cursorBrush = SolidColor(colorResource(2131102785))
    val textStyle = searchFieldTextStyle().copy(color = colorResource(2131099869))

    // background comes before padding, so the pill colour fills the padded area as well.
    // RoundedCornerShape(100) rounds by 100 percent, which gives fully round ends at any height.
    BasicTextField(
        value = label,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(2131099751), RoundedCornerShape(100))
            .padding(start = 12.dp, top = 12.dp, end = 18.dp, bottom = 12.dp)
            .onFocusChanged { isSelected.value = it.isFocused }
            .focusRequester(focusRequester)
            .clearFocusOnKeyboardDismiss(),
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                onLongClick()
                focusManager.clearFocus()
            }
        ),
        singleLine = true,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    innerTextField()
                }
                // The icon shows when there is text or the field has focus. With no text and no
                // focus, it is hidden.
                if (label.isNotEmpty() || isSelected.value) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // Erasing and then clearing focus hides the keyboard. Through
                            // onFocusChanged this also sets isSelected to false, so the icon
                            // disappears once the query is empty.
                            onClick()
                            focusManager.clearFocus()
                        }
                    )
                }
            }
        }
    )

}

/**
 * Draws five placeholder rows that copy BurnedCaloriesSummary's geometry, so the list does not
 * jump when real rows replace them. Each row has a 28dp circle for the icon, an 8dp gap, a 150dp
 * bar for the name, and two right-aligned bars for energy and duration.
 */
@Composable
fun ShimmerLoadingList(modifier: Modifier = Modifier) {
    Column(modifier = Modifier.fillMaxSize()) {
        repeat(5) { index ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .shimmerForegroundEffect(CircleShape)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .height(14.dp)
                        .width(150.dp)
                        .shimmerForegroundEffect()
                )
                Spacer(modifier = Modifier.width(20.dp))
                // The 20dp spacer matches the real row's gap. This weighted spacer then pushes the
                // numbers column to the right edge, as the name text's weight does in a real row.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .width(40.dp)
                            .shimmerForegroundEffect()
                    )
                    Box(
                        modifier = Modifier
                            .height(14.dp)
                            .width(25.dp)
                            .shimmerForegroundEffect()
                    )
                }
            }
            if (index < 7) {
                // The 36dp start padding equals the 28dp icon plus the 8dp gap, so the divider
                // lines up with the name bar. The 12dp above and below space the rows apart.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 36.dp, top = 12.dp, bottom = 12.dp),
                    thickness = 0.5.dp,
                    color = colorResource(2131100273)
                )
            }
        }
    }
}
