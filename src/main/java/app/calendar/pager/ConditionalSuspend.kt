/*
 * Shows sheetState only when showDialog is true; otherwise returns immediately.
 */
package app.calendar.pager

import androidx.compose.material3.SheetState

suspend fun conditionalSuspend(showDialog: Boolean, sheetState: SheetState) {
    if (showDialog) sheetState.show()
}
