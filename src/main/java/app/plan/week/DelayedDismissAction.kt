/*
 * Closes a bottom sheet in a fixed order: it suspends until the sheet state finishes hiding, waits
 * one more frame, then passes false to the cancel callback.
 */
package app.plan.week

import androidx.compose.material3.SheetState
import callbacks.SheetCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame

class DelayedDismissAction(
    val `$sheetState`: SheetState,
    val `$onCancel`: SheetCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        this.`$sheetState`.hide()
        awaitFrame()
        this.`$onCancel`.invoke(false)
    }
}
