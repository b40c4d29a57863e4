/*
 * Drives a drag-to-select gesture over a grid of calendar cells, adding or removing dates as the
 * pointer moves. DateSelectionJob holds Compose state handed in by its caller. Its run loop
 * hit-tests each pointer position against the cell rectangles and compares the hovered day with
 * its neighbours in selectedDates. It then picks a branch that adds or removes the days between
 * the anchor (startDateState) and that day. Between events it waits up to 500 ms through
 * TouchReleaseCollector; a timeout clears the drag dates, launches ScrollUnlockCoroutineAlt and
 * passes the list to onFinished.
 */
package app.calendar.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import app.database.coroutines.DatabaseViewModel
import ui.shoppinglist.BottomSheetHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.mealplan.CalendarViewModel
import app.plan.coroutines.PlanViewModel
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.notifications4.vibrateClickFragment
import java.util.Date

/**
 * The state objects are shared with the caller. selectedDates is the live selection,
 * startDateState is the drag anchor, currentDate is the last accepted hovered day, and
 * selectionState is the last accepted pointer position. previousEndState feeds only the logged
 * isDiff value here. Most of these same objects also go to TouchReleaseCollector, so both write to
 * them.
 */
class DateSelectionJob(
    private val bottomSheetHolder: BottomSheetHolder,
    private val calendarController: DatabaseViewModel,
    private val calendarPairs: List<Pair<MultipleDaysCalendar, Rect>>,
    private val selectedDates: SnapshotStateList<Date>,
    private val settings: PlanViewModel,
    private val repository: AppPreferences,
    private val isTouchingState: MutableState<Boolean>,
    private val currentDate: MutableState<Date?>,
    private val selectionState: MutableState<Offset?>,
    private val previousEndState: MutableState<Date?>,
    private val startDateState: MutableState<Date?>,
    private val lastActionState: MutableState<Boolean?>,
    private val viewModel: CalendarViewModel?,
    private val addingState: MutableState<Boolean?>,
    private val coroutineScope: CoroutineScope,
    private val onFinished: (SnapshotStateList<Date>) -> Unit,
    private val endDateState: MutableState<Date?>,
    private val touchState: MutableState<Boolean?>
) {
    /**
     * Returns at once when no touch is active; otherwise it loops until isTouchingState is false.
     * Events are awaited in the Final pass, after other handlers have seen them.
     */
    suspend fun run(scope: AwaitPointerEventScope) {

        bottomSheetHolder.sheet?.M0 = false
        if (!isTouchingState.value) return


        calendarController.setPremiumFlag(false)
        var eventResult = scope.awaitPointerEvent(PointerEventPass.Final)
        while (true) {
            // Only the first pointer change is tracked; any other fingers are ignored.
            val currentMoveOffset = eventResult.changes.first().position
            // The first cell rectangle containing the point wins; -1 (between cells or off the
            // grid) skips all selection work for this event.
            val index = calendarPairs.indexOfFirst { it.second.contains(currentMoveOffset) }
            println("Current position $currentMoveOffset index $index")
            if (index != -1) {
                val newEndSelection = DateUtils.normalizeDate(calendarPairs[index].first.date)
                // With no current day yet, the comparison is against the present moment.
                val daysBetween = DateUtils.daysBetween(newEndSelection, currentDate.value ?: Date())

                val isBeforeTodayBool = newEndSelection.time < todayMillis()

                // A result of 0 (still in the same day as currentDate) or a past day changes
                // nothing, so repeated moves inside one cell don't rerun the branches below.
                if (daysBetween >= 1 && !isBeforeTodayBool) {
                    selectionState.value = currentMoveOffset
                    println("newEndSelection2 $newEndSelection")
                    currentDate.value = newEndSelection
                    // isDiff is only logged; a null previous end counts as 1.
                    val isDiff = if (previousEndState.value == null) 1 else DateUtils.daysBetween(DateUtils.normalizeDate(currentDate.value!!), DateUtils.normalizeDate(previousEndState.value!!))

                    // The flags below test the hovered day d and its neighbours d±1 and d±2
                    // against selectedDates. This one is true when d is selected but both d-1 and
                    // d+1 are not, i.e. an isolated day.
                    val joinTodayYesterdayBool = !selectedDates.contains(DateUtils.addDays(-1, currentDate.value!!)) && !selectedDates.contains(DateUtils.addDays(1, currentDate.value!!)) && selectedDates.contains(currentDate.value)
                    // d, d-1 and d-2 are selected while d+1 and d+2 are not: d closes a run of at
                    // least three days.
                    val middleJoinBool = selectedDates.contains(DateUtils.addDays(-1, currentDate.value!!)) && !selectedDates.contains(DateUtils.addDays(1, currentDate.value!!)) && selectedDates.contains(DateUtils.addDays(-2, currentDate.value!!)) && !selectedDates.contains(DateUtils.addDays(2, currentDate.value!!)) && selectedDates.contains(currentDate.value)
                    val middleJoinBool2 = !selectedDates.contains(DateUtils.addDays(1, currentDate.value!!)) && selectedDates.contains(currentDate.value)
                    // Mirror of the flag above: d, d+1 and d+2 are selected while d-1 and d-2 are
                    // not.
                    val middleJoinBool3 = !selectedDates.contains(DateUtils.addDays(-1, currentDate.value!!)) && selectedDates.contains(DateUtils.addDays(1, currentDate.value!!)) && selectedDates.contains(DateUtils.addDays(2, currentDate.value!!)) && !selectedDates.contains(DateUtils.addDays(-2, currentDate.value!!)) && selectedDates.contains(currentDate.value)
                    val middleJoinBool4 = selectedDates.contains(currentDate.value) && selectedDates.contains(startDateState.value)
                    val isClearSelectedContentBool = settings.isClearSelectedContent
                    println("lastAction ${lastActionState.value} startSelection ${startDateState.value} endSelectoin ${currentDate.value} isDiff $isDiff selectedDats ${selectedDates.map { DateUtils.normalizeDate(it) }}")

                    // Branches are tested in this order, so a day matching several flags takes the
                    // first. Isolated day: every day from the anchor to d is added, and the action
                    // is recorded as an add.
                    if (joinTodayYesterdayBool) {
                        Log.d("TESTING", "Join")
                        vibrateClickFragment(bottomSheetHolder, repository.isPhoneVibrationEnabled())
                        var daysx: List<Date> = DateUtils.getDatesInRange(startDateState.value!!, currentDate.value!!) // Calculate the days to be added.
                        // With isClearSelectedContent on, only days whose normalized date is
                        // already in the view model's selectedDates are kept.
                        if(isClearSelectedContentBool) daysx = daysx.filter { viewModel?.selectedDates!!.value.contains(DateUtils.normalizeDate(it)) } // Filter the days to be added.
                        selectedDates.addAll(daysx) // Add the selected days to the list.
                        lastActionState.value = true
                    } else if (middleJoinBool3) {
                        // d opens a run: the same fill from anchor to d, but lastActionState is
                        // left as it was.
                        Log.d("TESTING", "Join5")
                        vibrateClickFragment(bottomSheetHolder, repository.isPhoneVibrationEnabled())
                        var daysx: List<Date> = DateUtils.getDatesInRange(startDateState.value!!, currentDate.value!!) // Calculate the days to be added.
                        if(isClearSelectedContentBool) daysx = daysx.filter { viewModel?.selectedDates!!.value.contains(DateUtils.normalizeDate(it)) } // Filter the days to be added.
                        selectedDates.addAll(daysx) // Add the selected days to the list.
                    } else if (middleJoinBool) {
                        // d closes a run: same fill, lastActionState untouched.
                        Log.d("TESTING", "Join6")
                        vibrateClickFragment(bottomSheetHolder, repository.isPhoneVibrationEnabled())
                        var daysx: List<Date> = DateUtils.getDatesInRange(startDateState.value!!, currentDate.value!!) // Calculate the days to be added.
                        if(isClearSelectedContentBool) daysx = daysx.filter { viewModel?.selectedDates!!.value.contains(DateUtils.normalizeDate(it)) } // Filter the days to be added.
                        selectedDates.addAll(daysx) // Add the selected days to the list.
                    } else if (middleJoinBool2) {
                        // d is selected and d+1 is not (and no earlier flag matched): nothing
                        // changes.
                        Log.d("TESTING", "Join3")
                    } else if (selectedDates.contains(DateUtils.addDays(-1, currentDate.value!!)) || !selectedDates.contains(DateUtils.addDays(1, currentDate.value!!)) || !selectedDates.contains(currentDate.value)) {

                        // Both ends are selected and differ: shrink the selection.
                        if (middleJoinBool4 && currentDate.value != startDateState.value) {
                            // This block is reached when d is unselected, or when d, d-1 and d+1
                            // are all selected, because middleJoinBool2 already took the other
                            // selected cases. Example: with the anchor on the 10th and d on the
                            // 7th, the dates getDatesInRange yields from the 8th to the 10th are
                            // removed, and the anchor moves to the 7th.
                            Log.d("TESTING", "DELETING DAYS")
                            val startSelectionTemp = if (startDateState.value!! > currentDate.value) {
                                DateUtils.addDays(1, currentDate.value!!) // Adjust the start selection.
                            } else {
                                DateUtils.addDays(-1, currentDate.value!!) // Adjust the start selection.
                            }
                            // Vibrate the fragment.
                            vibrateClickFragment(bottomSheetHolder, repository.isPhoneVibrationEnabled())
                            var daysToBeDeleted: List<Date> = DateUtils.getDatesInRange(
                                startSelectionTemp,
                                startDateState.value!!
                            ) // Calculate the days to be deleted.
                            if(isClearSelectedContentBool) daysToBeDeleted = daysToBeDeleted.filter { viewModel?.selectedDates!!.value.contains(DateUtils.normalizeDate(it)) } // Filter the days to be deleted.
                            // Date equality compares exact millisecond times, so only entries with
                            // identical times are removed.
                            selectedDates.removeIf { it in daysToBeDeleted } // Remove the days from the list.

                            // The anchor follows the finger, so the next move grows or shrinks
                            // from here.
                            startDateState.value = currentDate.value // Set the current date as the start selection.
                            lastActionState.value = false
                        } else if ((selectedDates.contains(startDateState.value) && !selectedDates.contains(currentDate.value)) || DateUtils.normalizeDate(startDateState.value!!) == DateUtils.normalizeDate(currentDate.value!!)) {

                            // Grow case: the anchor is selected and d is not, or d falls on the
                            // anchor's day. The range from d to the anchor is added, and d becomes
                            // the new anchor.
                            Log.d("TESTING", "ADDING DAYS")
                            vibrateClickFragment(bottomSheetHolder, repository.isPhoneVibrationEnabled())
                            var daysx: List<Date> =
                                DateUtils.getDatesInRange(currentDate.value!!, startDateState.value!!)
                            if(isClearSelectedContentBool) daysx = daysx.filter { viewModel?.selectedDates!!.value.contains(DateUtils.normalizeDate(it)) } // Filter the days to be added.
                            startDateState.value = currentDate.value
                            selectedDates.addAll(daysx)
                            addingState.value = false
                            lastActionState.value = true
                        }

                    } else {
                        // Reached only when d and d+1 are selected and d-1 is not, while d+2 is
                        // unselected or d-2 is selected; nothing changes.
                        Log.d("TESTING", "Join4")
                    }
                }
            }



            // Gives TouchReleaseCollector up to 500 ms to finish with this event; null means the
            // time ran out.
            val touchResult = scope.withTimeoutOrNull(500L, TouchReleaseCollector(eventResult, coroutineScope, onFinished, selectedDates, currentDate, startDateState, previousEndState, isTouchingState, endDateState, calendarController, bottomSheetHolder, touchState, null))

            // On timeout the gesture counts as over. The drag dates are cleared, scroll unlocking
            // is launched on coroutineScope, and onFinished receives the live list itself.
            if (touchResult == null) {
                println("El usuario ha dejado de tocar la pantalla2")
                currentDate.value = null
                startDateState.value = null
                previousEndState.value = null
                isTouchingState.value = false
                coroutineScope.launch(block = ScrollUnlockCoroutineAlt(calendarController, bottomSheetHolder, touchState as MutableState<Boolean>)) // Lanzar coroutine

                onFinished(selectedDates)
            }
            // The collector can also clear isTouchingState, so this check follows both paths;
            // otherwise the next event is awaited.
            if (!isTouchingState.value) break
            calendarController.setPremiumFlag(false)
            eventResult = scope.awaitPointerEvent(PointerEventPass.Final)
        }
    }
}
