package app.plan.week

import S0.b3
import callbacks.SheetCallback
import jm.F_2
import km.d_2

class DelayedDismissAction(
    val `$sheetState`: b3,
    val `$onCancel`: SheetCallback
) : suspend (F_2) -> Unit {
    override suspend fun invoke(p0: F_2) {
        // Order matters: the sheet is hidden before cancel is reported, so the callback sees a
        // closed sheet.
        this.`$sheetState`.c()
        d_2.c()
        this.`$onCancel`.invoke(false)
    }
}
