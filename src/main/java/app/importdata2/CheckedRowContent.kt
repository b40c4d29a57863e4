/*
 * Holds all arguments of one ImportSwitch call and replays that call each time it is invoked with
 * a Composer. The suppression lets the file reach Compose runtime members that are not otherwise
 * visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.importdata2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable

class CheckedRowContent(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val modifier: Modifier,
    val shape: RoundedCornerShape,
    val activeColor: Color,
    val inactiveColor: Color,
    val contentColor: Color,
    val changed: Int,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedBits: Int
    ) {
        (@Composable {
        // Bit 1 is set on the stored flags before updateChangedFlags adjusts them. The stored
        // changedBits, not invoke's own argument, is what gets passed on.
        ImportSwitch(checked, onCheckedChange, modifier, shape, activeColor, inactiveColor, contentColor, composer, updateChangedFlags(changed or 1), this.changedBits)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
