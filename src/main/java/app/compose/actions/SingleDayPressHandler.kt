/*
 * Turns one press on a calendar day into either a tap toggle or the start of a drag. handle
 * records the normalized day, starts a SingleDayPressStarter on the outer coroutine scope and then
 * waits for release. If the hold lasts long enough, the starter sets isDragging. After release,
 * handle toggles the day in selectedDays only when no drag began, then clears isDragging for the
 * next press.
 */
package app.compose.actions

import android.util.Log
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.notifications4.DateUtils
import app.rechange.MealSuggestionBottomSheet
import app.ui.FlowUpdater
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Long-press tap handler for a single calendar day.
 */
class SingleDayPressHandler(
    val owner: MealSuggestionBottomSheet,
    val calendar: MultipleDaysCalendar,
    val scope: CoroutineScope,
    val selectedDays: Ref.ObjectRef<SnapshotStateList<Date>>,
    val pressDate: MutableState<Date?>,
    val pressTimeExceeded: MutableState<Boolean>,
    val isDragging: MutableState<Boolean>,
    val pointerActive: MutableState<Boolean>,
    val dragDate: MutableState<Date?>,
    val dragActive: MutableState<Boolean>,
    val pointerState: MutableState<Boolean>,
) {
    /**
     * The scope parameter is the PressGestureScope and shadows the CoroutineScope field, which is
     * why the launch below uses this.scope.
     */
    public suspend fun handle(scope: PressGestureScope, p: Offset) {
        // Dragging the sheet is turned off for the whole press and restored in the finally block, even if
        // awaitRelease throws on cancellation.
        owner.behavior?.isDraggable = false
        val tmp: Date = DateUtils.normalize(calendar.date)
        pressDate.value = tmp
        println("onPresssss " + pressDate.value)
        val starter: SingleDayPressStarter = SingleDayPressStarter(
            selectedDays,
            calendar,
            pressTimeExceeded,
            isDragging,
            pressDate,
            pointerActive,
            dragDate,
            dragActive,
        )
        // The starter runs as a separate job so that awaitRelease can suspend here. A release
        // within its 150 ms delay cancels the job before it sets isDragging. For example, a 100 ms
        // press leaves isDragging false and toggles the day, while a 300 ms hold sets isDragging
        // true and skips the toggle.
        val job: Job = this.scope.launch { starter.start() }
        try {
            scope.awaitRelease()
        } finally {
            pressTimeExceeded.value = false
            println("CANCEL")
            MealPlanComposables.setStateValue(dragActive, true)
            job.cancel()
            owner.behavior?.isDraggable = true
        }
        println("SINLE OPTION DONE pressTimeExceeded " + pressTimeExceeded.value + " pointerisActiavted " + pointerState.value)
        if (!isDragging.value) {
            // contains compares with Date.equals, so it matches only entries whose time equals the
            // normalized pressDate. When there is a match, the FlowUpdater predicate removes the
            // day.
            if (selectedDays.element.contains(pressDate.value)) {
                Log.d("TESTING", "REMOVING SINGLE DAY - START SELECTION ${pressDate.value} DAYS :  ${selectedDays.element.map { DateUtils.normalize(it) }}")
                selectedDays.element.removeIf { FlowUpdater(pressDate as MutableState<Any?>, 5)(it) as Boolean }
                Log.d("TESTING", "ADDING SINGLE DAY DAYS : ${selectedDays.element.map { DateUtils.normalize(it) }}")
            } else {
                if (pressDate.value != null) {
                    selectedDays.element.add(pressDate.value!!)
                }
                Log.d("TESTING", "ADDING SINGLE DAY DAYS : ${selectedDays.element.map { DateUtils.normalize(it) }}")
                pointerActive.value = false
            }
        }
        // This reset runs on both paths, so every press starts from a non-dragging state.
        isDragging.value = false
    }
}
