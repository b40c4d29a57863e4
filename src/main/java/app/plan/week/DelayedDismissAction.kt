package app.plan.week

import S0.b3
import callbacks.SheetCallback
import kotlinx.coroutines.CoroutineScope
import km.d_2

class DelayedDismissAction(
    val `$sheetState`: b3,
    val `$onCancel`: SheetCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p0: CoroutineScope) {
        // Order matters: the sheet is hidden before cancel is reported, so the callback sees a
        // closed sheet.
        this.`$sheetState`.c()
        d_2.c()
        this.`$onCancel`.invoke(false)
    }
}
