@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coachinput

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose2.TextInputDialog

/**
 * The restart block of UiHelpersKt's TextInputDialog: recomposes it with the arguments it was last called with,
 * forcing the changed bit (changed or 1) as compiled Compose restart scopes do. [kind] names the call site (6).
 */
class TextInputDialogRestart(
    val onDismiss: () -> Unit,
    val onConfirm: (Any?) -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        TextInputDialog(updateChangedFlags(changed or 1), composer, onDismiss, onConfirm)
}
