/*
 * Row content for a chip. It looks up the string titleRes in the current Context's resources and
 * shows it as single-line text with step-based auto-size, the captured color and the TextStyles
 * style.
 */
package composables

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.graphics.Color
import com.facebook.appevents.i_2
import androidx.compose.foundation.layout.RowScope
import unnamed.TextStyles
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

class DraletoChipItemContent(
    val titleRes: Int,
    val color: Long
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ): Unit {
        // Mask 0x51 covers bits 1, 16 and 64. The body is skipped only when bit 16 alone is set
        // among them and the composer allows skipping.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val title: String = composer.consume(LocalContext).resources.getString(titleRes)
            val defaultStyle: TextStyle = TextStyle.Default
            val style: TextStyle = TextStyles.textStyle()
            val holder: TextAutoSize = TextAutoSize.StepBased()
            (@Composable { Text(title, color = Color(color.toULong()), autoSize = holder, maxLines = 1, style = style) } as (Composer, Int) -> Unit)(composer, 0)
        }
        return Unit
    }
}
