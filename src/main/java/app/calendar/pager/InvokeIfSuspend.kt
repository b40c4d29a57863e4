/*
 * Runs onExitCalendar only when showDialog is true, otherwise does nothing.
 */
package app.calendar.pager

suspend fun invokeIfSuspend(showDialog: Boolean, onExitCalendar: () -> Unit) {
    if (showDialog) onExitCalendar()
}
