/*
 * Runs in its own coroutine for each press on a calendar day and waits 150 ms before acting. If
 * the shared flag is still false, it puts the gesture into drag mode. It adds the pressed day to
 * the shared selection if it is missing, moves pressDate to this calendar's date, and sets the
 * flag and dragEnabled. If the caller cancels the job during the delay, none of this state
 * changes.
 */
package app.progress.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.notifications4.normalizeDate
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun SingleDayDragAction(
    selectedDays: Ref.ObjectRef<SnapshotStateList<Date>>,
    calendar: MultipleDaysCalendar,
    isPressed: MutableState<Boolean>,
    isDragging: MutableState<Boolean>,
    pressDate: MutableState<Date?>,
    dragEnabled: MutableState<Boolean>
) {

    // A press held for 150 ms turns into a drag starting at this day
    delay(150)
    // When the flag is already true, the function returns and leaves every state untouched.
    if (isPressed.value) return


            isDragging.value = true
            // A held press never removes a day. A day already in the selection stays, and a
            // non-null press date that is missing is added.
            if (selectedDays.element.contains(pressDate.value)) {
                println("isPressed ${pressDate.value} ")
            } else if (pressDate.value != null) {
                selectedDays.element.add(pressDate.value!!)
                Log.d("TESTING", "ADDING SINGLE PRESS TIME : ${selectedDays.element.map { it.normalizeDate() }}")
            }
            pressDate.value = calendar.date.normalizeDate()
            isPressed.value = true
            // This blocks another drag start until the press handler sets dragEnabled back to true
            // on release.
            dragEnabled.value = false
            Log.d("TESTING", "START DRAGGING SINGLE DAY")

}
