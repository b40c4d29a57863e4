/*
 * Emits a button's inner row content in sequence: a 24dp icon, a 10dp gap, then a single styled
 * label. The icon's painter comes from the Int property [composer] used as a resource id and is
 * tinted with the ButtonColors content color. The label color is looked up separately. When the
 * changed flags allow, the whole body is skipped and the earlier output stays.
 */
package app.ui.buttons

import androidx.compose.runtime.Composer
import app.ui.compose2.UiHelpersKt
import androidx.compose.material3.ButtonColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter

/**
 * Button content: the icon [composer] drawn with [buttonColors], a spacer and the label [text].
 */
class GoogleButton(
    val composer: Int,
    val buttonColors: ButtonColors,
    val text: String,
) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * The index argument carries the changed flags. The mask compares to 16, so 16 or 18 can skip
     * while 0 or 17 force a redraw.
     */
    override operator fun invoke(receiver: RowScope, composer: Composer, index: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((index and 0x51) == 16 && (composer as Composer).skipping) {
            // This keeps the group's last emitted icon, spacer and text without rebuilding them.
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Only the icon gets the 24dp size. The spacer builds its width from the same bare
            // base modifier.
            val iconModifier = modifier.size(24.dp)
            (@Composable { Image((@Composable { painterResource(this.composer) } as (Composer, Int) -> Painter)(composer, 0), "Google Btn", modifier = iconModifier, colorFilter = ColorFilter.tint(buttonColors.contentColor)) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.width(10.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // The text color is not read from buttonColors, so the label need not match the icon
            // tint.
            val textColor = UiHelpersKt.colorResource(composer, 2131099993)
            val fontFamily = FontFamily(Font(2131296270))
            val fontSize = 16.sp
            (@Composable { Text(text, color = textColor, fontSize = fontSize, fontFamily = fontFamily, overflow = TextOverflow.Ellipsis) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
