/*
 * Handles one press on a calendar day cell. It records the day, starts the delayed drag check in a
 * separate coroutine, and waits for release. It then toggles the day, unless a drag began. State
 * is shared with SingleDayDragAction through the MutableState and Ref arguments. After release
 * this function resets pressTimeExceeded, dragEnabled and isDragging, so the next press starts
 * from a clean state.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import app.notifications4.normalizeDate
import app.taldaria.SharePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun SinglePressHandler(
    event: PressGestureScope,
    offset: Offset,
    gestureHandler: SharePlanViewModel,
    calendar: MultipleDaysCalendar,
    scope: CoroutineScope,
    selectedDays: Ref.ObjectRef<SnapshotStateList<Date>>,
    selectedDate: MutableState<Date?>,
    pressTimeExceeded: MutableState<Boolean>,
    isDragging: MutableState<Boolean>,
    dragEnabled: MutableState<Boolean>,
    pointerisActivated: MutableState<Boolean>
) {



    gestureHandler.hideLoadingDialog()
    // The date is normalized in the same way SingleDayDragAction stores pressDate, so the contains
    // and removeIf checks below compare like values.
    selectedDate.value = calendar.date.normalizeDate()
    println("onPresssss ${selectedDate.value}")

    // The check is launched rather than called, so its 150 ms timer runs while awaitRelease
    // suspends this function.
    val job = scope.launch {
        SingleDayDragAction(
            selectedDays = selectedDays,
            calendar = calendar,
            isPressed = pressTimeExceeded,
            isDragging = isDragging,
            pressDate = selectedDate,
            dragEnabled = dragEnabled
        )
    }
    // The finally block runs on release and also on a cancelled gesture. When awaitRelease throws,
    // the flags are still reset and the job is cancelled, but the code below the block is skipped.
    // A release within 150 ms cancels the job before it can set isDragging.
    try {
        event.awaitRelease()
    } finally {
        pressTimeExceeded.value = false
        println("CANCEL")
        dragEnabled.value = true
        job.cancel()
    }

    println("SINLE OPTION DONE pressTimeExceeded ${pressTimeExceeded.value} pointerisActiavted ${pointerisActivated.value}")
    // A plain tap toggles the pressed day in the selection
    if (!isDragging.value) {
        // Example: a tap on day D when D is not selected adds D, and a second tap on D removes it
        // again.
        if (selectedDays.element.contains(selectedDate.value)) {
            Log.d(
                "TESTING",
                "REMOVING SINGLE DAY - START SELECTION ${selectedDate.value} DAYS :  ${selectedDays.element.map { it.normalizeDate() }}"
            )
            // removeIf drops every equal entry, so duplicates of the day are removed too.
            selectedDays.element.removeIf { it == selectedDate.value }
            Log.d("TESTING", "ADDING SINGLE DAY DAYS : ${selectedDays.element.map { it.normalizeDate() }}")
        } else {
            selectedDate.value?.let { selectedDays.element.add(it) }
            Log.d("TESTING", "ADDING SINGLE DAY DAYS : ${selectedDays.element.map { it.normalizeDate() }}")
        }
    }
    // This resets isDragging so the next press is treated as a tap until its own timer fires.
    isDragging.value = false
}
