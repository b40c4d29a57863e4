package purchase

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import paywall.PurchaseEvent

/**
 * The purchase sheet's visibility LaunchedEffect (PermissionComposables.ActionButton, keyed on
 * [purchaseEvent]): shows [sheetState] while an event other than [PurchaseEvent.None] is pending
 * and hides it otherwise, as ActionButton composes the sheet only for such an event.
 * [completion] is the compiled form's continuation slot; the block does not use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetVisibilityEffect(
    private val purchaseEvent: PurchaseEvent,
    private val sheetState: SheetState,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (purchaseEvent != PurchaseEvent.None) sheetState.show() else sheetState.hide()
    }
}
