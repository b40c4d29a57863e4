package app.calendar.pager

import S0.b3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs c() on the sheet and then calls onDismiss after a short pause.
 */
class DelayedDismissLambda(
    val sheetState: b3,
    val onDismiss: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.c()
        // Short pause after the sheet transition before notifying the caller
        delay(50L)
        // This is called only after c() has returned, so the sheet transition has completed first.
        onDismiss()
    }
}
