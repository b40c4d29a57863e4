@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package promo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose2.PromoDialog

/**
 * The restart block of UiHelpersKt's PromoDialog: recomposes it with the arguments it was last called with,
 * forcing the changed bit (changed or 1) as compiled Compose restart scopes do. [kind] names the call site (0).
 */
class PromoDialogRestart(
    val modifier: Modifier?,
    val enabled: Boolean,
    val onDismiss: () -> Unit,
    val onAction: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        PromoDialog(modifier, enabled, onDismiss, onAction, composer, updateChangedFlags(changed or 1))
}
