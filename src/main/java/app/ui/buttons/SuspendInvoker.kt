/*
 * Suspending coroutine body that hides a bottom sheet.
 */
package app.ui.buttons

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that hides [source].
 */
class SuspendInvoker(val source: SheetState) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // This suspends until hiding completes.
        source.hide()
    }
}
