package sheets

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The edit and delete clicks of the body measure sheet (UiLambda: kind 10 hides then edits, kind
 * 11 hides then deletes): the sheet is hidden in [scope] and [action] runs once the hide has
 * finished. Guess: the action also runs when the hide is cancelled, as the sheet is gone either way.
 */
class HideSheetCallback(
    @JvmField val scope: CoroutineScope?,
    @JvmField val sheetState: SheetState?,
    @JvmField val action: Function0<*>?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val scope = scope
        if (scope == null) {
            action?.invoke()
            return
        }
        scope.launch { sheetState?.hide() }.invokeOnCompletion { action?.invoke() }
    }
}
