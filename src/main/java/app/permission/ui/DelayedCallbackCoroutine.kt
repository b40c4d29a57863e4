/*
 * Hides the sheet, waits until that finishes plus 150 ms, then passes the item to the callback;
 * cancellation in between skips it.
 */
package app.permission.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.groups.coroutines.GroupSearchItem
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
suspend fun DelayedCallbackCoroutine(
    sheetState: SheetState,
    callback: (GroupSearchItem) -> Unit,
    item: GroupSearchItem
) {
    sheetState.hide()
    delay(150L)
    callback(item)
}
