package app.plan.week

import androidx.compose.material3.SheetState
import callbacks.SheetCallback
import kotlinx.coroutines.CoroutineScope
import km.d_2

class DelayedDismissAction(
    val `$sheetState`: SheetState,
    val `$onCancel`: SheetCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        // Order matters: the sheet is hidden before cancel is reported, so the callback sees a
        // closed sheet.
        this.`$sheetState`.hide()
        d_2.c()
        this.`$onCancel`.invoke(false)
    }
}
