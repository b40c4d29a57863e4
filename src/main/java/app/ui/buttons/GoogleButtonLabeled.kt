/*
 * Emits button row content in sequence: a 24dp icon, a 10dp spacer and an ellipsized 16sp label.
 * Unlike the variant that takes ButtonColors, the icon tint and the label color use the same color
 * resource id, so both follow one color. The painter and the tint are resolved before the Image is
 * emitted. Skipping works on the same changed-flag test.
 */
package app.ui.buttons

import androidx.compose.runtime.Composer
import app.ui.compose2.UiHelpersKt
import androidx.compose.ui.graphics.BlendModeColorFilter as ColorFilterHolder
import androidx.compose.ui.graphics.BlendMode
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

/**
 * Button content: the icon [composer] tinted with the text color, a spacer and the label [text].
 */
class GoogleButtonLabeled(
    val composer: Int,
    val text: String,
) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * The mask on index equals 16 for flags like 16 or 18, which allow skipping. Values like 0 or
     * 17 always redraw.
     */
    override operator fun invoke(receiver: RowScope, composer: Composer, index: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((index and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val iconModifier = modifier.size(24.dp)
            // The Int property [composer] is passed to painterResource as the drawable resource
            // id.
            val painter = (@Composable { painterResource(this.composer) } as (Composer, Int) -> Painter)(composer, 0)
            // With BlendMode.SrcIn, the icon's alpha shape is kept and its color is replaced by
            // this tint.
            val tint = UiHelpersKt.colorResource(composer, 2131099993)
            (@Composable { Image(painter, "Google Btn", modifier = iconModifier, colorFilter = ColorFilterHolder(tint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.width(10.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // This passes the same resource id as the tint instead of reusing that value.
            val textColor = UiHelpersKt.colorResource(composer, 2131099993)
            val fontFamily = FontFamily(Font(2131296270))
            val fontSize = 16.sp
            (@Composable { Text(text, color = textColor, fontSize = fontSize, fontFamily = fontFamily, overflow = TextOverflow.Ellipsis) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
