/*
 * Acts as a Function0 that launches one sheet coroutine on the given scope, passing the sheet
 * state and shared job reference. Variant 0 launches SheetStateAction, and any other value
 * launches DelayedCloseLambda.
 */
package app.swipe

import androidx.compose.material3.SheetState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.billing.flow.DelayedCloseLambda

class SheetDismissAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val jobRef: Ref.ObjectRef<*>,
    private val variant: Int
) :
    Function0<Unit> {
    override fun invoke() {
        // The variant selects which sheet coroutine is launched
        when (variant) {
            0 -> coroutineScope.launch(block = SheetStateAction(sheetState, jobRef))
            else -> coroutineScope.launch(block = DelayedCloseLambda(sheetState, jobRef))
        }
    }
}
