package app.ui.lambdas

import androidx.compose.runtime.Composer
import app.importdata2.ImportDataScreenKt
import app.ui.compose2.UiHelpersKt.updateChangedFlags

/**
 * Restart block of [ImportDataScreenKt.importErrorContent], which has no inputs but its changed
 * flags: recomposes it with them. [kind] is the compiled form's case number (21, the only one its
 * callers use).
 */
class ImportPickerCallback(
    val changed: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ImportDataScreenKt.importErrorContent(composer, updateChangedFlags(changed or 1))
    }
}
