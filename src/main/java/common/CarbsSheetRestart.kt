@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.compose2.CustomCarbsTargetSheet
import nutrition.CarbsTarget

/**
 * The restart block of UiHelpersKt's CustomCarbsTargetSheet: recomposes it with the arguments it was last called
 * with, forcing the changed bit (changed or 1) as compiled Compose restart scopes do. [kind] names the call site (6).
 */
class CarbsSheetRestart(
    val customTargetCarbsFieldValue: TextFieldValue,
    val target: CarbsTarget?,
    val onDismiss: () -> Unit,
    val onCustomTargetCarbsValueChange: (Any?) -> Unit,
    val onSave: (Any?) -> Unit,
    val useKilojoules: Boolean,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        CustomCarbsTargetSheet(
            customTargetCarbsFieldValue, target, onDismiss, onCustomTargetCarbsValueChange, onSave, useKilojoules,
            composer, updateChangedFlags(changed or 1)
        )
}
