/*
 * Turns a drag across a calendar grid into a set of selected days. DateSelectionHandler works on
 * state objects owned by its caller, passed directly or through of() when that caller holds them
 * untyped. Its handle() loop reads pointer events, maps each position to the day cell whose bounds
 * contain it, and adds or removes day ranges in the shared selectedDates list relative to
 * startDate and currentDate. When no further pointer activity arrives within 500 ms, it clears the
 * anchor dates, marks the gesture inactive, launches sendSelectedMealsPlan and replaces the list
 * with a de-duplicated copy.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.notifications4.addDays
import app.notifications4.daysBetween
import app.notifications4.getDatesInRange
import app.notifications4.startOfDay
import app.taldaria.SharePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own: every field is a caller-owned holder that handle() reads and mutates
 * in place, so the caller sees each change. selectedDates is wrapped in a Ref.ObjectRef so the
 * whole list can be swapped at gesture end, and lastAction records whether the last edit added
 * (true) or removed (false) days.
 */
class DateSelectionHandler(
    private val controller: SharePlanViewModel,
    private val calendarDays: List<Pair<MultipleDaysCalendar, Rect>>,
    private val selectedDates: Ref.ObjectRef<SnapshotStateList<Date>>,
    private val isActive: MutableState<Boolean>,
    private val currentDate: MutableState<Date?>,
    private val startDate: MutableState<Date?>,
    private val previousDate: MutableState<Date?>,
    private val lastAction: MutableState<Boolean?>,
    private val scope: CoroutineScope,
    private val isDragging: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {

    /**
     * Generic casts are erased at runtime, so a list or state holding the wrong element type is
     * not rejected here and fails with a ClassCastException only when handle() reads it.
     */
    companion object {
        /**
         * For PointerInputHandler, which holds the captured states untyped: the same arguments in
         * the same order, cast to the types the loop reads.
         */
        @Suppress("UNCHECKED_CAST")
        fun of(
            controller: SharePlanViewModel,
            calendarDays: List<*>,
            selectedDates: Ref.ObjectRef<*>,
            isActive: MutableState<*>,
            currentDate: MutableState<*>,
            startDate: MutableState<*>,
            previousDate: MutableState<*>,
            lastAction: MutableState<*>,
            scope: CoroutineScope,
            isDragging: MutableState<*>,
            errorState: MutableState<*>
        ) = DateSelectionHandler(
            controller,
            calendarDays as List<Pair<MultipleDaysCalendar, Rect>>,
            selectedDates as Ref.ObjectRef<SnapshotStateList<Date>>,
            isActive as MutableState<Boolean>,
            currentDate as MutableState<Date?>,
            startDate as MutableState<Date?>,
            previousDate as MutableState<Date?>,
            lastAction as MutableState<Boolean?>,
            scope,
            isDragging as MutableState<Boolean>,
            errorState as MutableState<Boolean>
        )
    }

    suspend fun AwaitPointerEventScope.handle() {
        controller.hideLoadingDialog()
        // Returns before consuming any event when no selection gesture is active.
        if (!isActive.value) return
        controller.hideLoadingDialog()
        // Final pass reads the event after the Initial and Main passes have handled it.
        var event = awaitPointerEvent(PointerEventPass.Final)
        while (true) {
            // Only the first pointer change is used, so extra fingers in a multi-touch gesture are
            // ignored.
            val change = event.changes.first()
            // Picks the first cell whose Rect contains the pointer. With no match, such as a
            // position between cells, this round changes nothing and the loop only waits for the
            // next event.
            val newSelection = calendarDays.firstOrNull { it.second.contains(change.position) }
            if (newSelection != null) {
                val newSelectionDate = startOfDay(newSelection.first.date)
                // Requires startDate to be set whenever currentDate is null, or the !! throws a
                // NullPointerException.
                val dateToCompare = currentDate.value ?: startDate.value!!
                // Before any day has been reached, the touched day is measured against the present
                // moment rather than against startDate.
                val dateToCompare2 = currentDate.value ?: Date()

                val daysDiff = daysBetween(newSelectionDate, dateToCompare2)
                // Days whose start time is earlier than todayMillis() are skipped and never reach
                // the selection logic.
                val isToday = newSelectionDate.time < todayMillis()

                println("newSelection $newSelectionDate daysDiff $daysDiff dateToCompare $dateToCompare")
                if (daysDiff >= 1 && !isToday) {
                    println("newEndSelection2 $newSelectionDate")
                    // previousDate must take the old current day before currentDate is
                    // overwritten.
                    previousDate.value = currentDate.value
                    currentDate.value = newSelectionDate
                    val isDiff =
                        if (previousDate.value == null) {
                            1
                        } else {
                            daysBetween(
                                startOfDay(currentDate.value!!),
                                startOfDay(previousDate.value!!)
                            )
                        }

                    // Neighbor flags use exact Date equality, and currentDate is normalised by
                    // startOfDay, so stored dates must also be at start of day to match. The flags
                    // are computed once, before the branches below change the list.
                    val isPlus1BeforeInDates =
                        selectedDates.element.contains(addDays(-1, currentDate.value!!))
                    val isPlus2BeforeInDates =
                        selectedDates.element.contains(addDays(-2, currentDate.value!!))
                    val isPlus1AfterInDates =
                        selectedDates.element.contains(addDays(1, currentDate.value!!))
                    val isPlus2AfterInDates =
                        selectedDates.element.contains(addDays(2, currentDate.value!!))
                    val containsCurrentDate =
                        selectedDates.element.contains(currentDate.value) &&
                                selectedDates.element.contains(startDate.value)
                    println(
                        "lastAction ${lastAction.value} startSelection ${startDate.value} endSelectoin ${currentDate.value} isDiff $isDiff selectedDats ${selectedDates.element.map { startOfDay(it) }}"
                    )

                    // Branches are tested in order and only the first match runs. This one covers
                    // a selected day with neither neighbor selected: it fills the range from
                    // startDate to the current day.
                    if (
                        !isPlus1BeforeInDates &&
                        !isPlus1AfterInDates &&
                        selectedDates.element.contains(currentDate.value)
                    ) {
                        Log.d("TESTING", "Join")
                        selectedDates.element.addAll(
                            getDatesInRange(startDate.value!!, currentDate.value!!)
                        )
                        lastAction.value = true
                    } else if (
                        !isPlus2AfterInDates &&
                        !isPlus1AfterInDates &&
                        isPlus1BeforeInDates &&
                        isPlus2BeforeInDates &&
                        selectedDates.element.contains(currentDate.value)
                    ) {
                        Log.d("TESTING", "Join6")
                        selectedDates.element.addAll(
                            getDatesInRange(startDate.value!!, currentDate.value!!)
                        )
                    } else if (
                        isPlus1BeforeInDates &&
                        !isPlus1AfterInDates &&
                        selectedDates.element.contains(currentDate.value) &&
                        startOfDay(startDate.value!!) > startOfDay(currentDate.value!!)
                    ) {
                        Log.d("TESTING", "HOLDING TODAY")
                        selectedDates.element.removeIf { date -> startOfDay(date) == startOfDay(startDate.value!!) }
                    } else if (
                        isPlus1BeforeInDates &&
                        !isPlus1AfterInDates &&
                        selectedDates.element.contains(currentDate.value)
                    ) {
                        // Same neighbor pattern without the backwards condition: only currentDate
                        // and previousDate change.
                        Log.d("TESTING", "Join3")
                    } else if (
                        !isPlus2BeforeInDates &&
                        !isPlus1BeforeInDates &&
                        isPlus1AfterInDates &&
                        isPlus2AfterInDates &&
                        selectedDates.element.contains(currentDate.value)
                    ) {
                        Log.d("TESTING", "Join5")
                        selectedDates.element.addAll(
                            getDatesInRange(startDate.value!!, currentDate.value!!)
                        )
                    } else if (
                        !isPlus1BeforeInDates &&
                        isPlus1AfterInDates &&
                        selectedDates.element.contains(currentDate.value) &&
                        startOfDay(startDate.value!!) > startOfDay(currentDate.value!!)
                    ) {
                        Log.d("TESTING", "Join4")
                        selectedDates.element.removeIf { date -> startOfDay(date) == startOfDay(startDate.value!!) }
                    } else if (containsCurrentDate && currentDate.value != startDate.value) {
                        Log.d("TESTING", "DELETING DAYS")
                        val initial =
                            if (startDate.value!! > currentDate.value!!) {
                                addDays(1, currentDate.value!!)
                            } else {
                                addDays(-1, currentDate.value!!)
                            }
                        val day = getDatesInRange(initial, startDate.value!!)
                        selectedDates.element.removeIf { date -> day.contains(date) }
                        startDate.value = currentDate.value
                        lastAction.value = false
                    } else if (
                        (startOfDay(startDate.value!!) == startOfDay(currentDate.value!!)) ||
                        selectedDates.element.contains(startDate.value) &&
                                !selectedDates.element.contains(currentDate.value)
                    ) {
                        Log.d("TESTING", "ADDING DAYS")
                        val datesToAdd = getDatesInRange(currentDate.value!!, startDate.value!!)
                        startDate.value = currentDate.value
                        selectedDates.element.addAll(datesToAdd)
                        lastAction.value = true
                    }
                }
            }
            // Gives the next select action 500 ms. withTimeoutOrNull yields null on timeout, and
            // also if the block itself produces null.
            val next = withTimeoutOrNull(500L) {
                handleSelectAction(event, scope, selectedDates, currentDate, startDate, previousDate, isActive, isDragging, errorState)
            }
            // No further pointer activity within the timeout: the selection gesture has ended.
            if (next == null) {
                println(
                    "El usuario ha dejado de tocar la pantalla2"
                )
                // Resetting the anchors and isActive ends the gesture, so the check below returns
                // from handle().
                currentDate.value = null
                startDate.value = null
                previousDate.value = null
                isActive.value = false
                scope.launch { sendSelectedMealsPlan(errorState) }
                // Assigning a new list through the ref drops the duplicate days that overlapping
                // range additions can leave.
                selectedDates.element = SnapshotStateList<Date>().apply { addAll(selectedDates.element.distinct()) }
            }
            // Also exits when isActive was cleared elsewhere while waiting for the next action.
            if (!isActive.value) return
            controller.hideLoadingDialog()
            event = awaitPointerEvent(PointerEventPass.Final)
        }
    }
}
