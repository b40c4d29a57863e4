package app.calendar.pager

import androidx.compose.material3.SheetState

suspend fun awaitThenInvokeSuspend(sheetState: SheetState, onExitCalendar: () -> Unit) {
    // The suspending hide runs first, so the exit callback only fires after it returns.
    sheetState.hide()
    onExitCalendar()
}
