/*
 * Draws one calendar group's day grid as a column of week rows, each with seven equal-width cells,
 * and picks a background modifier and a touch handler for every day. A day's look depends on four
 * things: whether its date is in selectedDates, whether the days before and after it are also
 * selected (so consecutive selections join into a band), whether it lies before todayMillis(), and
 * whether meal-plan-builder mode restricts it. Weeks come from weekSections, while neighbour
 * lookups use the group's full date list from mealsState. Tappable days pass the shared selection
 * state to DayCellContent, and every day cell reports its layout through CellPositionCallback.
 */
package app.compose.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.notifications4.DateUtils
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what one group's rows need; the list content creates one instance per group key and
 * invokes it inside a lazy item.
 */
class DayRowItem(
    private val groupKey: String,
    private val color: Color,
    private val mealsState: State<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
    private val weekSections: Map<String, List<MultipleDaysCalendar>>,
    private val params: ComposeParams,
    private val selectedDates: Ref.ObjectRef<out Collection<Date>>,
    private val actions: MealSuggestionBottomSheet,
    private val enabledState: State<Boolean>,
    private val scope: CoroutineScope,
    private val selectedState: State<MutableSet<String>>,
    private val highlightState: State<MutableMap<String, MutableMap<String, MutableSet<String>>>>,
    private val rangeState: State<MutableMap<String, MutableSet<String>>>,
    private val todayState: State<MutableSet<String>>,
    private val lockedState: State<MutableSet<String>>,
    private val dayLabelState: State<MutableMap<String, MutableMap<String, String>>>,
    private val cellState: State<MutableMap<String, MutableMap<String, Boolean>>>,
    private val dayItems: List<Any>
) {
    /**
     * Runs during composition, so the cell decisions below are recomputed when a State read here,
     * such as mealsState or enabledState, changes. selectedDates is a plain Ref, so Compose does
     * not track reads of its element.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val currentHighlight = mealsState.value[groupKey]
        // Flattens every week of this group into one list, used only for neighbour lookups. A
        // missing group gives an empty list: no neighbour is found, and every unrestricted
        // selected day is drawn as a standalone box.
        val monthChainDates: List<MultipleDaysCalendar> = currentHighlight?.flatMap { it.value } ?: emptyList()

        Column(modifier = Modifier.background(color, RectangleShape)) {
            // Week keys are ignored; rows appear in the map's iteration order.
            weekSections.entries.forEach { (_, week) ->
                Row(modifier = Modifier.fillMaxWidth().background(color, RectangleShape)) {
                    // Cell backgrounds; the faded (alpha) variants are used for past or restricted days
                    val cellBase = Modifier.widthIn(min = 46.dp).height(46.dp)

                    // Full rounded, bordered box, used for a selected, unrestricted day that does
                    // not have both neighbours selected.
                    val todayBoxModifier = cellBase.weight(1f)
                        .background(colorResource(2131101553), RoundedCornerShape(6.dp))
                        .border(1.dp, colorResource(2131100010), RoundedCornerShape(6.dp))

                    // The same box at 40% opacity, for such days that fall before today.
                    val todayBackGroundCellSelected = Modifier.widthIn(min = 46.dp).height(46.dp).alpha(0.4f).weight(1f)
                        .background(colorResource(2131101553), RoundedCornerShape(6.dp))
                        .border(1.dp, colorResource(2131100010), RoundedCornerShape(6.dp))

                    // Plain cell with no background, for unselected days that are not restricted.
                    val backCeldNoSelcted = Modifier.height(46.dp).widthIn(min = 46.dp).weight(1f)

                    // Faded plain cell, for unselected days that the meal plan builder restricts.
                    val todaynumberBackGroundCellNoSelected =
                        Modifier.height(46.dp).widthIn(min = 46.dp).weight(1f).alpha(0.4f)

                    // Band piece rounded only on the end side; it closes the band at column 7.
                    val Rigth = Modifier.widthIn(min = 46.dp).height(46.dp).weight(1f)
                        .background(colorResource(2131101552), RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))

                    // Faded end piece, used for past days and for restricted selected days at
                    // column 7.
                    val backSelectedCellComentEnd = Modifier.widthIn(min = 46.dp).height(46.dp).alpha(0.4f).weight(1f)
                        .background(colorResource(2131101552), RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))

                    // Band piece rounded only on the start side; it opens the band at column 1.
                    val Left = Modifier.widthIn(min = 46.dp).height(46.dp).weight(1f)
                        .background(colorResource(2131101552), RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))

                    // Faded start piece, for past days and for restricted selected days at column
                    // 1.
                    val todayLeft = Modifier.widthIn(min = 46.dp).height(46.dp).alpha(0.4f).weight(1f)
                        .background(colorResource(2131101552), RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp))

                    // Square band piece for days inside a run, away from the row edges.
                    val backContentColocated = Modifier.widthIn(min = 46.dp).height(46.dp).weight(1f)
                        .background(colorResource(2131101552), RectangleShape)

                    // Faded square piece, for past interior days and for restricted selected days
                    // in columns 2 to 6.
                    val todayBackContentColocated = Modifier.widthIn(min = 46.dp).height(46.dp).weight(1f).alpha(0.4f)
                        .background(colorResource(2131101552), RectangleShape)

                    (1..7).forEach { position ->
                        val calendar = week.find { it.position == position }
                        // Positions run from 1 to 7 within a week; a position with no entry in
                        // this week falls through to the blank filler cell below.
                        if (calendar != null && position == calendar.position) {
                            val parsedDate = DateUtils.parseDateTime(calendar.date)
                            // Compares the parsed date's epoch millis with todayMillis(). When
                            // true, faded styles are chosen and DayRowItemLambda replaces
                            // DayCellContent as the touch handler.
                            val cellIsBeforeToday = parsedDate.time < todayMillis()
                            // Applies only while planViewModel reports mealPlan == true and the
                            // builder's selected dates do not contain this date. Because the test
                            // is != true, a null builder view model or null value also counts as
                            // not containing it, so the day is restricted.
                            val isRestrictedInMealplanBuilder =
                                params.planViewModel?.mealPlan == true &&
                                    params.mealPlanBuilderViewModel?.selectedDates?.value
                                        ?.contains(DateUtils.parseDateTime(calendar.date)) != true

                            // The selection test relies on Date equality, so a date matches only
                            // at the same millisecond value.
                            val cell =
                                selectedDates.element.contains(DateUtils.parseDateTime(parsedDate))
                            // The shape depends on whether the neighbouring days are selected as well
                            val backgroundShape = when {
                                cell -> {
                                    // Neighbours are looked up by id in the group's flattened
                                    // list, using generateId on the date shifted by +1, +2 and -1
                                    // days. A day outside this group is not found and counts as
                                    // unselected, so a run that crosses into another group ends at
                                    // the group's edge.
                                    val next = monthChainDates.find { it.id == MultipleDaysCalendar.generateId(DateUtils.addDays(1,
                                        DateUtils.parseDateTime(calendar.date))) }
                                    val after = monthChainDates.find { it.id == MultipleDaysCalendar.generateId(DateUtils.addDays(2,
                                        DateUtils.parseDateTime(calendar.date))) }
                                    val before = monthChainDates.find {
                                        it.id == MultipleDaysCalendar.generateId(DateUtils.addDays(-1, DateUtils.parseDateTime(calendar.date)))
                                    }

                                    // A neighbour counts as selected only if it exists in this
                                    // group and its parsed date is in selectedDates.
                                    val nextIsSelected =
                                        next?.let { selectedDates.element.contains(DateUtils.parseDateTime(it.date)) } ?: false
                                    val afterIsSelected2 =
                                        after?.let { selectedDates.element.contains(DateUtils.parseDateTime(it.date)) } ?: false
                                    val beforeIsSelected =
                                        before?.let { selectedDates.element.contains(DateUtils.parseDateTime(it.date)) } ?: false

                                    // For unrestricted selected days, only a day whose previous
                                    // and next days are both selected joins the band; every other
                                    // combination gets the full box. Example: with columns 3, 4
                                    // and 5 selected, day 3 (next only) and day 5 (previous only)
                                    // are boxes and day 4 is square.
                                    if(isRestrictedInMealplanBuilder.not()) {
                                        when {
                                            afterIsSelected2 && nextIsSelected && !beforeIsSelected -> {
                                                if (cellIsBeforeToday) todayBackGroundCellSelected else todayBoxModifier
                                            }

                                            !beforeIsSelected && nextIsSelected -> {
                                                if (cellIsBeforeToday) todayBackGroundCellSelected else todayBoxModifier
                                            }

                                            // Inside a run, the column decides the shape, so a run
                                            // that wraps across weeks shows rounded ends at the
                                            // row edges. For example, column 1 with both
                                            // neighbours selected gets the start-rounded piece.
                                            beforeIsSelected && nextIsSelected -> {
                                                when {
                                                    position == 1 -> if (cellIsBeforeToday) todayLeft else Left
                                                    position == 7 -> if (cellIsBeforeToday) backSelectedCellComentEnd else Rigth
                                                    cellIsBeforeToday -> todayBackContentColocated
                                                    else -> backContentColocated
                                                }
                                            }

                                            !nextIsSelected && beforeIsSelected -> {
                                                if (cellIsBeforeToday) todayBackGroundCellSelected else todayBoxModifier
                                            }

                                            !nextIsSelected && !beforeIsSelected -> {
                                                if (cellIsBeforeToday) todayBackGroundCellSelected else todayBoxModifier
                                            }

                                            else -> {
                                                when {
                                                    position == 1 -> {
                                                        if (cellIsBeforeToday) todayLeft else Left
                                                    }

                                                    position == 7 -> {
                                                        if (cellIsBeforeToday) backSelectedCellComentEnd else Rigth
                                                    }

                                                    else -> {
                                                        if (cellIsBeforeToday) todayBackContentColocated else backContentColocated
                                                    }
                                                }
                                            }
                                        }
                                    }else{
                                        // Restricted but selected days ignore their neighbours and
                                        // always take the faded band piece for their column:
                                        // start-rounded at 1, end-rounded at 7, square otherwise.
                                        when {
                                            position == 1 -> {
                                                todayLeft
                                            }
                                            position == 7 -> {
                                                backSelectedCellComentEnd
                                            }
                                            else -> {
                                                todayBackContentColocated
                                            }
                                        }
                                    }

                                }

                                // Unselected days keep no background shape: faded when restricted,
                                // plain otherwise, whether past or not.
                                isRestrictedInMealplanBuilder -> {
                                    todaynumberBackGroundCellNoSelected
                                }

                                else -> {
                                    backCeldNoSelcted
                                }
                            }

                            // Past or restricted days use DayRowItemLambda(actions, 2) keyed on
                            // the constant true, so no key change restarts it. Other days run
                            // DayCellContent keyed on !enabledState.value; pointerInput cancels
                            // and restarts its block when the key changes, so toggling
                            // enabledState reinstalls the handler. CellPositionCallback receives
                            // the cell's layout coordinates whenever its global position may have
                            // changed.
                            val modifierCell = Modifier.weight(1f)
                                .then(
                                    if (cellIsBeforeToday || isRestrictedInMealplanBuilder)
                                        Modifier.pointerInput(true, DayRowItemLambda(actions, 2))
                                    else
                                        Modifier.pointerInput(
                                            !(enabledState.value),
                                            DayCellContent(
                                                actions,
                                                calendar,
                                                scope,
                                                selectedDates,
                                                selectedState,
                                                highlightState,
                                                rangeState,
                                                todayState,
                                                lockedState,
                                                dayLabelState,
                                                enabledState
                                            )
                                        )
                                )
                                .onGloballyPositioned(CellPositionCallback(cellState, dayItems, calendar, 0))

                            // The weighted Row takes this column's share of the width; the chosen
                            // background is handed to DayCellBox as dayBack rather than applied
                            // here.
                            Row(modifier = modifierCell) {
                                DayCellBox(
                                    params.rechangeViewModel,
                                    date = DateUtils.parseDateTime(calendar.date),
                                    isSelected = cell,
                                    dayBack = backgroundShape,
                                    dayString = calendar.dayString
                                )
                            }
                        }
                        else {
                            // Filler for a position without a day: the same size as a day cell and
                            // in the row colour, with DayRowItemLambda(actions, 1) as its handler.
                            Box(
                                modifier = Modifier.height(46.dp)
                                    .background(color, RectangleShape)
                                    .widthIn(min = 46.dp)
                                    .pointerInput(true, DayRowItemLambda(actions, 1))
                                    .weight(1f)
                            ) {}
                        }
                    }
                }
                // A 4 dp gap follows each week row.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        // 25 dp of space below the whole group before the next section header item.
        Spacer(modifier = Modifier.height(25.dp))
    }

}
