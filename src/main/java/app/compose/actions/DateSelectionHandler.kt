/*
 * Turns a touch drag across calendar day cells into a set of selected dates that grows or shrinks.
 * The run loop matches each pointer position against the cell rectangles in calendarDays and
 * treats the touched day as the new end of the drag. It then looks at which neighbours of that day
 * are already selected and adds or removes the days between startDate and that day. All state
 * lives in MutableState holders and a Ref passed in by the caller, so changes show up wherever
 * those are read. The loop ends once no pointer event arrives within 500 ms; it then clears the
 * drag state, lets the bottom sheet drag again and removes duplicate dates.
 */
package app.compose.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.notifications4.DateUtils
import app.rechange.MealSuggestionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns none of its state; every holder comes from the caller. selectedDates is wrapped in a Ref so
 * that run can replace the whole list on timeout and the caller still sees the new one.
 */
class DateSelectionHandler(
    private val binding: MealSuggestionBottomSheet,
    private val calendarDays: List<Pair<MultipleDaysCalendar, Rect>>,
    private val selectedDates: Ref.ObjectRef<SnapshotStateList<Date>>,
    private val params: ComposeParams,
    private val isActive: MutableState<Boolean>,
    private val endDate: MutableState<Date?>,
    private val startDate: MutableState<Date?>,
    private val selectedDay: MutableState<Offset>,
    private val previousEndDate: MutableState<Date?>,
    private val lastAction: MutableState<Boolean>,
    private val deletingFlag: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val touchActive: MutableState<Boolean>,
    private val pendingAction: MutableState<Any?>,
    private val pendingSelectionState: MutableState<Any?>,
    private val highlightState: MutableState<*>,
    private val sheetState: MutableState<*>,
) {
    /**
     * Runs only while isActive is true, and needs startDate to be set before the first touch while
     * endDate is still null, since that value is read with a non-null assertion.
     */
    suspend fun AwaitPointerEventScope.run() {
        var selectionRef: Offset? = null
        // Dragging of the bottom sheet stays off for the whole loop and is turned back on only in
        // the timeout branch.
        binding.behavior?.isDraggable = false

        while (isActive.value) {
            val event = awaitPointerEvent(PointerEventPass.Final)
            // Only the first pointer change is read, so any other fingers are ignored.
            val position = event.changes.first().position
            // A touch outside every cell gives -1; nothing changes then, but the follow-up wait
            // below still runs.
            val index = calendarDays.indexOfFirst { it.second.contains(position) }
            if (index != -1) {
                val date: Date = DateUtils.toSystemZone(calendarDays[index].first.date)
                val dateToCompare = endDate.value ?: startDate.value!!
                val datee = endDate.value ?: Date()
                val daysDiff = DateUtils.daysBetween(date, datee)

                // Days before todayMillis() can never become the new end of the selection.
                val isPastDate = date.time < todayMillis()
                println("newSelection $date daysDiff $daysDiff dateToCompare $dateToCompare")

                // The branch runs only when DateUtils.daysBetween reports at least one day between
                // the touched date and the current end (or now, when no end is set), and that date
                // is not in the past.
                if (daysDiff >= 1 && !isPastDate) {
                    selectedDay.value = position

                    selectionRef = position
                    println("newEndSelection2 $date")
                    // The old end is kept before it is overwritten.
                    previousEndDate.value = endDate.value
                    endDate.value = date

                    val isDiff = if (previousEndDate.value == null) {
                        1
                    } else {
                        DateUtils.daysBetween(
                            DateUtils.toSystemZone(endDate.value!!),
                            DateUtils.toSystemZone(previousEndDate.value!!)
                        )
                    }
                    // These neighbour checks against the new end date decide which branch below
                    // runs.
                    val hasDayBefore = selectedDates.element.contains(DateUtils.addDays(-1, endDate.value!!))
                    val hasTwoDaysBefore = selectedDates.element.contains(DateUtils.addDays(-2, endDate.value!!))
                    val hasDayAfter = selectedDates.element.contains(DateUtils.addDays(1, endDate.value!!))
                    val hasTwoDaysAfter = selectedDates.element.contains(DateUtils.addDays(2, endDate.value!!))
                    val bothSelected = selectedDates.element.contains(endDate.value) &&
                        selectedDates.element.contains(startDate.value)
                    // planViewModel must be non-null here.
                    val isMealPlanBuilder = params.planViewModel!!.isMealPlanBuilder
                    println(
                        "lastAction ${lastAction.value} startSelection ${startDate.value} endSelectoin ${endDate.value}" +
                            " isDiff $isDiff selectedDats ${selectedDates.element.map { DateUtils.toSystemZone(it) }}"
                    )

                    // The branches are tried in order and only the first match acts. Moving one
                    // can change whether a touch adds days, removes them or does nothing.
                    if (!hasDayBefore && !hasDayAfter && selectedDates.element.contains(endDate.value)) {
                        Log.d("TESTING", "Join")
                        val days = filterPlanDays(
                            DateUtils.daysInRange(startDate.value!!, endDate.value!!),
                            isMealPlanBuilder
                        )
                        selectedDates.element.addAll(days)
                        lastAction.value = true
                    } else if (!hasTwoDaysAfter && !hasDayAfter && hasDayBefore && hasTwoDaysBefore &&
                        selectedDates.element.contains(endDate.value)
                    ) {
                        Log.d("TESTING", "Join6")
                        val days = filterPlanDays(
                            DateUtils.daysInRange(startDate.value!!, endDate.value!!),
                            isMealPlanBuilder
                        )
                        selectedDates.element.addAll(days)
                    } else if (hasDayBefore && !hasDayAfter && selectedDates.element.contains(endDate.value) &&
                        DateUtils.toSystemZone(startDate.value!!) > DateUtils.toSystemZone(endDate.value!!)
                    ) {
                        Log.d("TESTING", "HOLDING TODAY")
                        // Drops every selected date before startDate, and so also drops the
                        // current end date.
                        selectedDates.element.removeIf { it.before(startDate.value) }
                    } else if (hasDayBefore && !hasDayAfter && selectedDates.element.contains(endDate.value)) {
                        // Only logs; it catches the remaining "day before selected, none after"
                        // cases so that the later branches don't handle them.
                        Log.d("TESTING", "Join3")
                    } else if (!hasTwoDaysBefore && !hasDayBefore && hasDayAfter && hasTwoDaysAfter &&
                        selectedDates.element.contains(endDate.value)
                    ) {
                        Log.d("TESTING", "Join5")
                        val days = filterPlanDays(
                            DateUtils.daysInRange(startDate.value!!, endDate.value!!),
                            isMealPlanBuilder
                        )
                        selectedDates.element.addAll(days)
                    } else if (!hasDayBefore && hasDayAfter && selectedDates.element.contains(endDate.value) &&
                        DateUtils.toSystemZone(startDate.value!!) > DateUtils.toSystemZone(endDate.value!!)
                    ) {
                        Log.d("TESTING", "Join4")
                        // Drops every selected date after startDate.
                        selectedDates.element.removeIf { it.after(startDate.value) }
                    } else if (bothSelected && endDate.value != startDate.value) {
                        Log.d("TESTING", "DELETING DAYS")
                        // The end date itself stays selected; removal starts at the day next to it
                        val firstDay = if (startDate.value!!.compareTo(endDate.value) > 0) {
                            DateUtils.addDays(1, endDate.value!!)
                        } else {
                            DateUtils.addDays(-1, endDate.value!!)
                        }
                        // Example: with startDate on the 10th and endDate on the 7th, firstDay is
                        // the 8th, and the days DateUtils.daysInRange gives from the 8th to the
                        // 10th are removed, while the 7th stays.
                        var daysToRemove: List<Date> = DateUtils.daysInRange(firstDay, startDate.value!!)
                        daysToRemove = filterPlanDays(daysToRemove, isMealPlanBuilder)
                        selectedDates.element.removeIf { it in daysToRemove }
                        // The anchor moves to the touched day, so the next step of the drag is
                        // measured from here.
                        startDate.value = endDate.value
                        lastAction.value = false
                    } else if ((selectedDates.element.contains(startDate.value) &&
                            !selectedDates.element.contains(endDate.value)) ||
                        DateUtils.toSystemZone(startDate.value!!) == DateUtils.toSystemZone(endDate.value!!)
                    ) {
                        Log.d("TESTING", "ADDING DAYS")
                        // The range runs from the new end back to the anchor, and the anchor then
                        // moves to the end as in the deleting branch.
                        val days = filterPlanDays(
                            DateUtils.daysInRange(endDate.value!!, startDate.value!!),
                            isMealPlanBuilder
                        )
                        startDate.value = endDate.value
                        selectedDates.element.addAll(days)
                        deletingFlag.value = false
                        lastAction.value = true
                    }
                }
            }

            // A null result means no further pointer event arrived within 500 ms
            val followUp = withTimeoutOrNull(500L) {
                // A non-null follow-up event is not used for selection; the loop goes back and
                // awaits the next event at the top.
                awaitPointerEvent(PointerEventPass.Final)
            }
            if (followUp == null) {
                println("El usuario ha dejado de tocar la pantalla2")
                endDate.value = null
                startDate.value = null
                previousEndDate.value = null
                // Setting isActive to false makes this the last pass of the loop.
                isActive.value = false
                selectedDay.value = Offset.Zero
                touchActive.value = false
                selectionRef = null
                pendingSelectionState.value = null
                pendingAction.value = null
                // The sheet is made draggable again from the caller's scope.
                coroutineScope.launch {
                    binding.behavior?.isDraggable = true
                }
                // The join and adding branches can add days that are already selected. A fresh
                // list of the distinct dates replaces the old one through the Ref.
                val distinctDates = SnapshotStateList<Date>()
                distinctDates.addAll(selectedDates.element.distinct())
                selectedDates.element = distinctDates
            }
        }
    }

    // In meal plan builder mode only days that belong to the plan can be selected
    private fun filterPlanDays(days: List<Date>, isMealPlanBuilder: Boolean): List<Date> {
        if (isMealPlanBuilder && params.mealPlanBuilderViewModel != null) {
            // When the builder view model exists, its selectedDates must be non-null or this throws.
            // Days are compared after conversion to the system zone.
            return days.filter { day ->
                params.mealPlanBuilderViewModel?.selectedDates!!.value.contains(DateUtils.toSystemZone(day))
            }
        }
        // Outside builder mode, or when no builder view model exists, the days pass through
        // unchanged.
        return days
    }
}
