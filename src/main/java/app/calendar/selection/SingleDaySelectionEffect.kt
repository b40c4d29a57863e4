/*
 * Handles a press on a calendar day by disabling bottom-sheet dragging, recording the pressed date
 * and launching SinglePressCoroutine alongside the wait for release. The coroutine receives the
 * same state holders, so the flags are shared between the two. After release the day is toggled in
 * selectedDates unless singleOptionDone is true by then. Each call ends with singleOptionDone
 * cleared for the next press.
 */
package app.calendar.selection

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.database.coroutines.DatabaseViewModel
import androidx.compose.foundation.gestures.PressGestureScope as PressScope
import app.migrations.AppPreferences
import app.notifications4.toSystemZoneFromUtc
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar
import ui.shoppinglist.BottomSheetHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Date

class SingleDaySelectionEffect(
    private val sheetHolder: BottomSheetHolder,
    private val calendar: MultipleDaysCalendar,
    private val scope: CoroutineScope,
    private val selectedDates: SnapshotStateList<Date>,
    private val onDatesChanged: (SnapshotStateList<Date>) -> Unit,
    private val singleDate: MutableState<Date?>,
    private val viewModel: AppPreferences,
    private val helper: DatabaseViewModel,
    private val pressTimeExceeded: MutableState<Boolean>,
    private val singleOptionDone: MutableState<Boolean>,
    private val pendingSelection: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val pointerActivated: MutableState<Boolean>
) {
    suspend operator fun invoke(
        pointer: PressScope,
        offset: Offset
    ) {
        // The safe call makes this a no-op when no bottom sheet behavior is set.
        sheetHolder.bottomSheetBehavior?.setDraggable(false)
        // The date is converted from UTC to the system zone before storing, and later membership
        // checks compare against this converted value.
        singleDate.value = calendar.date.toSystemZoneFromUtc()
        println("onPresssss ${singleDate.value}")
        // The coroutine runs concurrently with awaitRelease, so it can change singleOptionDone,
        // pendingSelection or loading before release is observed.
        val job = scope.launch(
            block = SinglePressCoroutine(
                selectedDates,
                sheetHolder,
                viewModel,
                calendar,
                helper,
                pressTimeExceeded,
                singleOptionDone,
                singleDate,
                pendingSelection,
                loading
            )
        )

        // The press job is cancelled whether the pointer wait ends normally or fails
        try {
            pointer.awaitRelease()
        } catch (e: Throwable) {
            // On cancellation or failure the press counts as not handled, and rethrowing skips the
            // toggle below.
            singleOptionDone.value = false
            throw e
        } finally {
            // Cleared on every exit path so the next press starts with a fresh timer flag.
            pressTimeExceeded.value = false
            println("CANCEL")
            job.cancel()
        }
        println("SINLE OPTION DONE pressTimeExceeded ${pressTimeExceeded.value} pointerisActiavted ${pointerActivated.value}")
        // A plain tap toggles the day: for example, pressing a date already in selectedDates
        // removes it, and pressing one not in it adds it.
        if (!singleOptionDone.value) {
            val day = singleDate.value
            if (selectedDates.contains(day)) {
                val oldDays = selectedDates.map { it.toSystemZoneFromUtc() }
                Log.d(
                    "TESTING",
                    "REMOVING SINGLE DAY - START SELECTION ${singleDate.value} DAYS :  $oldDays"
                )
                // removeIf drops every equal entry, so duplicates of the day are all removed.
                selectedDates.removeIf { it == singleDate.value }
                onDatesChanged(selectedDates)
                val newDays = selectedDates.map { it.toSystemZoneFromUtc() }
                Log.d("TESTING", "ADDING SINGLE DAY DAYS : $newDays")
            } else {
                // A null singleDate adds nothing, but the callback still fires with the unchanged
                // list.
                singleDate.value?.let { selectedDates.add(it) }
                onDatesChanged(selectedDates)
                val newDays = selectedDates.map { it.toSystemZoneFromUtc() }
                Log.d("TESTING", "ADDING SINGLE DAY DAYS : $newDays")
                pendingSelection.value = false
            }
        }
        // Reset after every normal release, so a handled press never carries over into the next
        // one.
        singleOptionDone.value = false
    }
}
