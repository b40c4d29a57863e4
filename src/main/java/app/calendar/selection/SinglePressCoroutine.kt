/*
 * Runs a delayed single-press check on a multi-day calendar. After 150 ms, if no press has been
 * recorded, it marks the day selected, adds the pending date to the shared list when absent, and
 * vibrates if the setting allows. It then takes the calendar's normalized date, sets pressedState,
 * turns dragging off and disables scrolling.
 */
package app.calendar.selection

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import app.database.coroutines.DatabaseViewModel
import kotlinx.coroutines.delay
import app.migrations.AppPreferences
import ui.shoppinglist.BottomSheetHolder
import app.notifications4.normalizeDate
import app.notifications4.vibrateDoubleClick
import java.util.Date

class SinglePressCoroutine(
    private val dates: SnapshotStateList<Date>,
    private val flag: BottomSheetHolder,
    private val settings: AppPreferences,
    private val calendar: MultipleDaysCalendar,
    private val dragState: DatabaseViewModel,
    private val pressedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val timeState: MutableState<Date?>,
    private val addedState: MutableState<Boolean>,
    private val draggingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The wait lets a caller cancel this coroutine or set pressedState first, and in either
        // case nothing below runs.
        delay(150L)
        if (!pressedState.value) {
            selectedState.value = true

            // contains compares with Date.equals, so a date differing only in milliseconds counts
            // as absent.
            var isPressed = dates.contains(timeState.value)
            if (isPressed) {
                println("isPressed ${timeState.value} ")
            } else {
                // A null pending time skips the add but still leads to the vibration and the state
                // changes below.
                if (timeState.value != null) {
                    dates.add(timeState.value!!)
                    val timeList = dates.map {
                        it.normalizeDate()
                    }
                    Log.d("TESTING", "ADDING SINGLE PRESS TIME : $timeList")
                    addedState.value = false
                }
            }
            vibrateDoubleClick(flag, settings.isPhoneVibrationEnabled())
            // timeState is overwritten only after the add, so the date added above is the value
            // held before this press.
            timeState.value = calendar.date.normalizeDate()
            pressedState.value = true
            draggingState.value = false
            // Scrolling is switched off here and is not switched back on anywhere in this routine.
            dragState.setScrollEnabled(false)
            Log.d("TESTING", "START DRAGGING SINGLE DAY")
        }
    }
}
