/*
 * Draws the minus icon used as the content of a row-based button. It is a Function3 over RowScope,
 * Composer and a change mask, so an instance can be passed wherever a composable row lambda is
 * expected. On each composition that cannot be skipped, it loads the remove drawable, sizes it and
 * tints it with the enabled or disabled color.
 */
package app.water

import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.R
import androidx.compose.ui.graphics.BlendModeColorFilter as l_2
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.RowScope

class MinusButtonContent(
    val enabledColor: Long,
    val disabledColor: Long,
    val enabled: Boolean
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The painter is resolved through the same composer, so the resource load takes part
            // in this composition rather than running outside it.
            val painter = (@Composable { painterResource(R.drawable.ic_remove) } as (Composer, Int) -> Painter)(composer, 0)
            val modifier = Modifier.size(18.dp).padding(top = 1.dp)
            // Both colors are raw Long values, and toULong reinterprets the bits as a packed
            // Compose Color; the SrcIn blend then replaces the icon's own color with this tint.
            val tint = if (enabled) enabledColor else disabledColor
            (@Composable { Image(painter, "Minus", modifier = modifier, colorFilter = l_2(androidx.compose.ui.graphics.Color(tint.toULong()), androidx.compose.ui.graphics.BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
