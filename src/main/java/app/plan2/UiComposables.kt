/*
 * Builds the plan screen's Compose UI: a horizontal pager of day pages, pager dots, a delete
 * button, meal rows with swipe and a popup action menu, a steps card with a tooltip, and helpers
 * for callbacks and row lists. PlanContent turns PlanUIState into a sorted list of day rows,
 * swapping in a pending daily record, and hands each page to PlanDayPage. Every page shares one
 * scroll-lock flag, one offset map, one tooltip state and updated-state holders for the handler,
 * user and settings. The rememberOn* helpers give pages stable lambdas that always call the latest
 * PlanEventHandler.
 */
package app.plan2

import Ja.rememberFeedbackController
import Rc.ItemSpacing
import sh.calvin.reorderable.ReorderableCollectionItemScope as ReorderableItemScope
import app.meal.ui2.ChartEventHandler as PlanEventHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import app.migrations.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import mm.UiConfig
import app.notifications4.onClickModifier as clickableAction
import app.planner.ItemRow as MealRow
import app.planner.PlanDay
import app.planner.PlanFooterRow
import app.planner.PlanHeaderRow
import app.planner.PlanRow
import app.planner.PlanUIState
import app.support.entry
import unnamed.AppTextStyles
import app.ui.dimens.Dimens

/**
 * Hides content once the map entry for text becomes true, and fires onClick when that happens
 * while enabled.
 */
@Composable
fun CheckboxRow(
    text: String,
    state: SnapshotStateMap<String, Boolean>,
    onClick: () -> Unit,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    // A missing key counts as unchecked, the same as false.
    val isChecked = state[text] == true
    // Holding onClick in updated state lets the effect call the newest lambda without restarting
    // whenever the caller passes a new one.
    val currentOnClick = rememberUpdatedState(onClick)
    // The effect reruns only when isChecked flips, and also on first composition. An entry that is
    // already true when the row appears fires onClick at once if enabled. A flip that happens
    // while enabled is false is not replayed when enabled later turns true.
    LaunchedEffect(isChecked) {
        if (enabled && isChecked) currentOnClick.value()
    }
    // Unchecking fades the content in over 180 ms. Checking shrinks and fades it out together over
    // 220 ms.
    AnimatedVisibility(
        visible = !isChecked,
        enter = fadeIn(tween(180)),
        exit = shrinkVertically(tween(220)) + fadeOut(tween(220)),
    ) {
        content()
    }
}

/**
 * Lays out OverlayContent at full width, as tall as its tallest emitted child.
 */
@Composable
fun OverlayLayout(
    pagerState: PagerState,
    enabled: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The slot id is text, so a new text value is composed in a fresh slot rather than updating
    // the old one.
    SubcomposeLayout(modifier.fillMaxWidth()) { constraints ->
        val placeables = subcompose(text) {
            OverlayContent(pagerState, enabled, text, onClick, onDismiss)
        }.map { it.measure(constraints) }
        // A height of 0 results when the content emits nothing.
        val height = placeables.maxOfOrNull { it.height } ?: 0
        layout(constraints.maxWidth, height) {
            // All children are placed at the top-left corner, so they stack over each other.
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

/**
 * Largest height among the measurables subcomposed for [text] with [content], measured with [s]; 0 when there are none.
 */
fun SubcomposeMeasureScope.maxValueOf(
    s: Constraints,
    text: String,
    content: @Composable () -> Unit,
): Int = subcompose(text, content)
    .maxOfOrNull { it.measure(s).height } ?: 0


/**
 * Shows the copy/replace/delete menu in a popup placed by MenuPositionProvider, keeping it
 * composed until its exit animation ends.
 */
@Composable
fun ItemActionsMenu(
    expanded: Boolean,
    width: Long,
    onDismiss: () -> Unit,
    onCopy: () -> Unit,
    onReplace: () -> Unit,
    onDelete: () -> Unit,
) {
    // The state starts false, so the first expansion animates in from hidden.
    val isEnable = remember { MutableTransitionState(false) }
    // The target is reassigned on every recomposition, and currentState lags behind it while the
    // animation runs.
    isEnable.targetState = expanded
    val shape = RoundedCornerShape(12)
    // The position provider is rebuilt only when width changes.
    val positionProvider = remember(width) {
        MenuPositionProvider(width)
    }
    // The popup stays while the exit animation is still running
    if (isEnable.currentState || isEnable.targetState)
        // A focusable popup receives back presses and outside taps, and these are routed to
        // onDismiss.
        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismiss,
            properties = PopupProperties(focusable = true),
        ) {
            ItemActionsMenuContent(isEnable, shape, onCopy, onDismiss, onReplace, onDelete)
        }

}

/**
 * Draws one 6 dp dot per pager page, with the current page's dot in the blue color.
 */
@Composable
fun PagerIndicators(dashboardPager: PagerState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 0.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For example, with 3 pages and currentPage 1, dots 0 and 2 use the disabled color and dot
        // 1 is blue.
        for (i in 0 until dashboardPager.pageCount) {
            val colorF = if(dashboardPager.currentPage == i)
                colorResource(R.color.blue) else colorResource(R.color.disabled_icon)
            // Padding comes before clip and size, so each dot is a 6 dp circle with 4 dp of empty
            // space on each side. That makes 14 dp per dot.
            Spacer(
                Modifier
                    .padding(horizontal = 4.dp)
                    .clip(CircleShape)
                    .background(colorF)
                    .size(6.dp)
            )
        }
    }

}


@Composable
fun ActionButton(onClick: () -> Unit) {
    // The screen padding is applied before clip and click, so it lies outside the pill and is not
    // tappable. The 16/14 dp inner padding is inside the pill and is part of the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .clip(RoundedCornerShape(50))
            .background(colorResource(2131101836))
            .clickableAction { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.delete_item_action),
            color = colorResource(2131101875),
            style = AppTextStyles.buttonText().copy(fontSize = 16.sp),
        )
    }
}


/**
 * Renders one pager page per plan day and passes every argument plus the shared state down to
 * PlanDayPage.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanContent(
    planUIState: PlanUIState,
    sync: ObvaBex,
    listState: PagerState,

    weight: Float,
    q: PlanEventHandler,
    value: Double,
    primaryItems: ImmutableList<*>,

    flag1: Boolean,
    flag2: Boolean,
    flag3: Boolean,

    modifier: Modifier = Modifier,
    modifier2: Modifier = Modifier,
    secondaryItems: ImmutableList<*>,

    flag4: Boolean,
    discount: TemporaryDiscount?,
    list: List<Any>,
    flag5: Boolean,
    flag6: Boolean,
    onA: () -> Unit,
    onB: () -> Unit,
    onC: (Any?) -> Unit,
    onD: (Any?) -> Unit,
    onE: (Any?) -> Unit,
    config: UiConfig,
    flag7: Boolean,
    flag8: Boolean,
) {
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    // Nothing is drawn while the state has no user.
    val user = planUIState.user ?: return
    val plan = planUIState.plan
    val dailyRecord = planUIState.dailyRecord
    val hasPendingDailyRecord = planUIState.hasPendingDailyRecord
    // The rows are recomputed only when the days, the daily record or the pending flag change.
    val rows = remember(plan?.days, dailyRecord, hasPendingDailyRecord) {
        // Pages are ordered by dailyRecordID. A null plan or null days gives an empty list.
        val sorted = plan?.days?.values?.toList()?.sortedBy { it.dailyRecord.dailyRecordID } ?: emptyList()
        // The pending daily record replaces the stored one of the same day
        if (hasPendingDailyRecord && dailyRecord != null) {
            // For example, with days whose ids are 3, 5 and 7 and a pending record with id 5, the
            // middle day gets the pending record. A pending id of 9 matches no day, so the list
            // stays unchanged and the pending record is not shown.
            if (sorted.isNotEmpty()) {
                sorted.map {
                    if (it.dailyRecord.dailyRecordID == dailyRecord.dailyRecordID) it.copy(dailyRecord = dailyRecord)
                    else it
                }
            } else {
                // With no stored days, the pending record becomes the only page, with an empty
                // meal list.
                listOf(PlanDay(meals = ArrayList(), dailyRecord = dailyRecord))
            }
        } else {
            sorted
        }
    }
    // No pager is drawn when there are no rows.
    if(rows.isEmpty())
        return
    // The flag is passed to each page, and while it is true the user cannot swipe between pages.
    val isScrollLocked = remember { mutableStateOf(false) }
    val resourceProvider = remember { ResourceProvider(context) }
    // One map is shared by all pages and survives recomposition.
    val itemOffsets = remember { LinkedHashMap<Any, Any>() }
    // A persistent tooltip stays shown until it is dismissed.
    val tooltipState = rememberTooltipState(isPersistent = true)
    // These holders let page lambdas read the latest handler, user and settings without being
    // recreated.
    val currentHandler = rememberUpdatedState(q)
    val currentUser = rememberUpdatedState(user)
    val currentSettings = rememberUpdatedState(planUIState.planSettings)
    val itemSpacing = remember { ItemSpacing(20, 10, 5) }
    // The tooltip is shown when flag3 becomes true, and setting flag3 to false does not hide it.
    LaunchedEffect(flag3) {
        if (flag3) tooltipState.show()
    }
    // Swiping needs the lock off and paging.isSwipeEnabled true. A null paging disables swiping.
    HorizontalPager(
        state = listState,
        modifier = modifier.fillMaxSize(),
        userScrollEnabled = !isScrollLocked.value && planUIState.paging?.isSwipeEnabled == true,
        key = { rows[it].dailyRecord.dailyRecordID },
    ) { page ->
        PlanDayPage(
            page, planUIState, rows, itemOffsets, q, user, sync, flag6, discount, secondaryItems, listState, onC,
            currentHandler, config, resourceProvider, weight, isInspectionMode, currentUser, currentSettings,
            isScrollLocked, context, onB, flag5, list, onA, value, flag1, flag2, flag4, tooltipState, itemSpacing,
            flag3, onD, onE, flag7, flag8,
        )
    }
}

/**
 * Wraps a meal row in SwipeableRow, adding haptic feedback to swipe and long-press actions and a
 * window-anchored action menu.
 */
@Composable
fun ReorderableItemScope.PlanMealItem(
    modifier: Modifier = Modifier,
    item: MealRow,
    user: User,
    flag1: Boolean,
    onClick: (Any?) -> Unit,
    onLongClick: (MealRow) -> Unit,
    callbacks: ItemClickWrapper,
    dragCallbacks: ReorderCallbackWrapper,
    onA: (MealRow?, Meal?) -> Unit,
    onB: (MealRow?, Meal?) -> Unit,
    onC: (MealRow?, Meal?) -> Unit,
    flag2: Boolean,
    onD: (Any?) -> Unit,
    onE: (MealRow) -> Unit,
    onF: (MealRow) -> Unit,
){
    val isMenuExpanded = remember { mutableStateOf(false) }
    val menuOffset = remember { mutableStateOf(IntOffset(0, 0)) }
    // This one-slot list holds the latest coordinates without triggering recomposition when it is
    // written.
    val layoutCoordinates = remember { mutableListOf<LayoutCoordinates?>(null) }
    val meal = item.meal
    val feedback = rememberFeedbackController()
    val entry = item.entry
    val isQuickItem = entry.item is QuickItem
    // The coordinates are refreshed on every layout pass, so opening the menu uses the item's
    // current position.
    val itemModifier = modifier.onGloballyPositioned { layoutCoordinates[0] = it }
    val expanded = isMenuExpanded.value
    // A new swipe handler is built when callbacks or item change.
    val swipeHandler = remember(callbacks, item) { MealSwipeActionHandler(callbacks, item) }
    val notEditing = !flag1
    // Swiping is allowed only when flag1 is false and user.isDobby() returns false.
    val canSwipe = !flag1 && !user.isDobby()
    // The menu is anchored at the item's window position rounded to whole pixels. Before the first
    // layout it falls back to (0, 0).
    val onMenuOpen = {
        menuOffset.value = layoutCoordinates[0]?.positionInWindow()?.round() ?: IntOffset(0, 0)
        isMenuExpanded.value = true
    }
    val onMenuDismiss = { isMenuExpanded.value = false }
    // Each of these three actions performs feedback first and then forwards the item.
    val onSwipeE = { feedback.perform(); onE(item) }
    val onSwipeF = { feedback.perform(); onF(item) }
    val onItemLongClick = { feedback.perform(); onLongClick(item) }
    SwipeableRow(
        itemModifier, "PlanScreenMealItem", entry.id, isQuickItem, expanded, onMenuOpen, onMenuDismiss,
        onSwipeE, onSwipeF, onItemLongClick, swipeHandler, false, notEditing, flag2, notEditing, canSwipe,
        0f, 0f, 0f, 0f, 0f, 0f, 0L, 0L, 0f, null, null, entry.item, onD,
    ) {
        MealItemContent(
            item, user, flag1, flag2, onClick, dragCallbacks, meal, onA, onB, onC, isMenuExpanded, menuOffset,
        )
    }

}


/**
 * Shows the steps card under a plain tooltip and reports the current selection when the card
 * leaves composition or flag3 changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StepsCard(
    data: StepsData?,
    text: String,
    user: User,
    flag1: Boolean,
    flag2: Boolean,
    tooltipState: TooltipState,
    tooltipShape: Shape,
    flag3: Boolean,
    onA: () -> Unit,
    onB: () -> Unit,
    onC: () -> Unit,
    onD: (Any?) -> Unit,
    onE: (Any?) -> Unit,
    onF: () -> Unit
){
    // The selection is written by the card content and read when the effect is disposed.
    val selected = remember { mutableStateOf<Any?>(null) }
    // The effect is keyed on flag3, so onDispose sees the old flag3 value. For example, when flag3
    // goes from true to false, onD receives the selection and then a new effect is registered.
    DisposableEffect(flag3) {
        onDispose {
            if (flag3) onD(selected.value) else onE(selected.value)
        }
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        // The tooltip sits 10 dp from the card and does not take focus.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(10.dp),
            tooltip = { StepsTooltip(onClick = onF, shape = tooltipShape) },
            state = tooltipState,
            focusable = false,
        ) {
            StepsCardContent(flag3, onD, selected, data, text, flag2, user, flag1, onA, onB, onC, onE)
        }
    }
}


/**
 * Puts text on the left and the drawable label resource on the right, pushed apart by a weighted
 * spacer. The value is the text color and a non-null style tints the icon.
 */
@Composable
fun LabeledText(label: Int, text: String, value: Color, style: Color?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableAction { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = AppTextStyles.labelText().copy(color = value, fontSize = 17.sp),
        )
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(label),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = style?.let { ColorFilter.tint(it) },
        )
    }
}

/**
 * Returns the same lambda while q is unchanged. The function is captured when the lambda is
 * created, so a new function passed later is ignored until q changes.
 */
@Composable
fun rememberOnClick(q: PlanEventHandler, function: (PlanEventHandler) -> Unit): () -> Unit {
    val currentQ = rememberUpdatedState(q)
    return remember(q) { { function(currentQ.value) } }
}

/**
 * Works like rememberOnClick but forwards one value along with the latest handler.
 */
@Composable
fun <T> rememberOnValueChange(q: PlanEventHandler, function: (PlanEventHandler, T) -> Unit): (T) -> Unit {
    val currentQ = rememberUpdatedState(q)
    return remember(q) { { it: T -> function(currentQ.value, it) } }
}

/**
 * Works like rememberOnClick but forwards two values along with the latest handler.
 */
@Composable
fun <A, B> rememberOnPairAction(
    q: PlanEventHandler,
    function: (PlanEventHandler, A, B) -> Unit
): (A, B) -> Unit {
    val currentQ = rememberUpdatedState(q)
    return remember(q) { { s1: A, s2: B -> function(currentQ.value, s1, s2) } }
}

/**
 * True when [index] is a meal row whose nearest header or footer row before it is a header ([PlanHeaderRow])
 * and whose nearest header or footer row after it is a footer ([PlanFooterRow]).
 */
fun List<PlanRow>.isBetweenHeaderAndFooter(index: Int): Boolean {
    if (index !in indices) return false
    if (this[index] !is MealRow) return false
    // For example, with rows [header, meal, meal, footer], index 1 scans back to the header at 0
    // and forward to the footer at 3, giving true. With [header, meal, header, footer], the
    // forward scan hits the header at 2 and gives false. Other row types are skipped.
    for (i in index - 1 downTo 0) {
        when (this[i]) {
            is PlanHeaderRow -> {
                for (j in index + 1 until size) {
                    when (this[j]) {
                        is PlanFooterRow -> return true
                        is PlanHeaderRow -> return false
                        else -> {}
                    }
                }
                // A header was found before the row, but no footer follows it.
                return false
            }
            is PlanFooterRow -> return false
            else -> {}
        }
    }
    // No header or footer lies before the row.
    return false
}

/**
 * Moves the element at [from] to index [to]. Mutates the list.
 */
fun <T> MutableList<T>.moveListItem(from: Int, to: Int) {
    if (from == to) return
    add(to, removeAt(from))
}
