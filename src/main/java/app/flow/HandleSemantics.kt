package app.flow

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The semantics of the modal sheet's drag handle (material3's ModalBottomSheetContent): while
 * [enabled] (sheet gestures on), a dismiss action running [dismiss], and an expand action when the
 * sheet is partially expanded, else a collapse action when it has a partially expanded state.
 * Material3 also asks the sheet's confirmValueChange (internal there) before expanding or collapsing;
 * this copy hands on to the public SheetState.expand/partialExpand only.
 */
class HandleSemantics(
    private val enabled: Boolean,
    private val sheetState: SheetState,
    private val dismissLabel: String,
    private val expandLabel: String,
    private val collapseLabel: String,
    private val dismiss: Function0<*>,
    private val scope: CoroutineScope,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (!enabled) return
        receiver.dismiss(dismissLabel) {
            dismiss.invoke()
            true
        }
        if (sheetState.currentValue == SheetValue.PartiallyExpanded) {
            receiver.expand(expandLabel) {
                scope.launch { sheetState.expand() }
                true
            }
        } else if (sheetState.hasPartiallyExpandedState) {
            receiver.collapse(collapseLabel) {
                scope.launch { sheetState.partialExpand() }
                true
            }
        }
    }
}
