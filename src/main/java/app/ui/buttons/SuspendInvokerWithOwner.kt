package app.ui.buttons

import app.calorie.macros.DialogDismissAction
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that shows [source]; [owner] is only carried along.
 */
class SuspendInvokerWithOwner(
    val source: SheetState,
    val owner: DialogDismissAction,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until show returns; owner is never read here, so showing does not depend on it.
        source.show()
    }
}
