package dismiss

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The close of a bottom sheet (app.eltelix.ScreenLambda kind 1, which hands the same scope, sheet
 * state and onDismiss to the sheet's content): hides [sheetState] in [scope] and calls [onDismiss]
 * once the hide has finished, as the app's other sheets close (`scope.launch { sheetState.hide() }
 * .invokeOnCompletion { ... }`). [kind] is the compiled lambda's case; only 0 is built. Guess: a
 * null scope or sheet state just calls [onDismiss].
 */
class SheetDismissLambda(
    private val scope: CoroutineScope?,
    private val sheetState: SheetState?,
    private val onDismiss: (() -> Unit)?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (scope == null || sheetState == null) {
            onDismiss?.invoke()
            return
        }
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss?.invoke() }
    }
}
