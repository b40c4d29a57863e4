package importscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.importdata2.ImportOptionRow

/** The import screen's parts in their compiled form, handing on to the composables of ImportDataScreenKt2. */
object ImportComponents {
    /** The screen's horizontal padding in dp, the same 20 as ImportDataScreenKt2's padding. */
    @JvmField val horizontalPadding: Float = app.importdata2.padding

    /** ImportOptionRow with its compiled default [mask]: bit 2 leaves [unit] at its default, null. */
    @JvmStatic fun optionRow(
        title: String, unit: String?, checked: Boolean, onClick: () -> Unit, onCheckedChange: (Boolean) -> Unit,
        composer: Composer, changed: Int, mask: Int,
    ) = (@Composable {
        ImportOptionRow(title, if (mask and 2 != 0) null else unit, checked, onClick, onCheckedChange)
    } as (Composer, Int) -> Unit)(composer, 0)
}
