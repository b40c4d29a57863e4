/*
 * Runs as a job launched by SingleDayPressHandler, which cancels it on release, so its steps only
 * take effect for holds longer than the delay. It writes into the same states the handler reads
 * after release. The main one is isDragging, which tells the handler to skip its tap toggle.
 */
package app.compose.actions

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import java.util.Date

/**
 * Long-press single-day selection. After a 150 ms hold, adds the pressed day
 * to the selection if it is not there yet and starts single-day dragging.
 */
class SingleDayPressStarter(
    val selectedDays: Ref.ObjectRef<SnapshotStateList<Date>>,
    val calendar: MultipleDaysCalendar,
    val pressTimeExceeded: MutableState<Boolean>,
    val isDragging: MutableState<Boolean>,
    val pressDate: MutableState<Date?>,
    val pointerActive: MutableState<Boolean>,
    val dragDate: MutableState<Date?>,
    val dragActive: MutableState<Boolean>,
) {
    public suspend fun start() {
        delay(150L)
        // pressTimeExceeded acts as a guard: if it is already true, nothing changes. This method
        // sets it true at the end, and the handler clears it on release.
        if (pressTimeExceeded.value) return
        isDragging.value = true
        if (selectedDays.element.contains(pressDate.value)) {
            println("isPressed " + pressDate.value + " ")
        } else {
            if (pressDate.value != null) {
                selectedDays.element.add(pressDate.value!!)
                Log.d("TESTING", "ADDING SINGLE PRESS TIME : " + selectedDays.element.map { DateUtils.normalize(it) })
                pointerActive.value = false
            }
        }
        // Both pressDate and dragDate are set to the current normalized calendar date, so the drag
        // begins from that day.
        pressDate.value = DateUtils.normalize(calendar.date)
        val tmp: Date = DateUtils.normalize(calendar.date)
        dragDate.value = tmp
        pressTimeExceeded.value = true
        MealPlanComposables.setStateValue(dragActive, false)
        Log.d("TESTING", "START DRAGGING SINGLE DAY")
    }
}
