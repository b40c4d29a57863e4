package app.calendar.pager

import app.flow.SheetState

suspend fun awaitThenInvokeSuspend(sheetState: SheetState, onExitCalendar: () -> Unit) {
    // The suspending hide runs first, so the exit callback only fires after it returns.
    sheetState.hide()
    onExitCalendar()
}
