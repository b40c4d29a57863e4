package profilesheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The close action of the profile sheet (UiLambda, kind 1): the sheet is hidden in [scope]; once
 * the hide has finished, [visibleState] is set to false and [onClose] runs. Guess: the visibility
 * state holds the Boolean that shows the sheet, as the sheet's state updater writes it.
 */
class HideSheetAction(
    @JvmField val scope: CoroutineScope?,
    @JvmField val sheetState: SheetState?,
    @JvmField val onClose: Function0<*>?,
    @JvmField val visibleState: MutableState<*>?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val scope = scope
        if (scope == null) {
            close()
            return
        }
        scope.launch { sheetState?.hide() }.invokeOnCompletion { close() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun close() {
        (visibleState as MutableState<Any?>?)?.value = false
        onClose?.invoke()
    }
}
