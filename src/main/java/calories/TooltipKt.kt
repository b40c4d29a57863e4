package calories

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/** The app's tooltip text, in the compiled form its callers use (app.pending.ComposeContentLambda's tooltip). */
object TooltipKt {
    /** A tooltip's text, at most [maxWidth] wide; [color] and [fontSize] are packed values, 0L keeps the theme's (guess). */
    @JvmStatic
    fun TooltipText(modifier: Modifier?, text: String, color: Long, fontSize: Long, maxWidth: Dp, composer: Composer, changed: Int) =
        (@Composable {
            Text(
                text,
                modifier = (modifier ?: Modifier).widthIn(max = maxWidth),
                color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
                fontSize = unpackTextUnit(fontSize),
            )
        } as (Composer, Int) -> Unit)(composer, 0)

    /** A TextUnit from its packed long: the unit type in the high 32 bits (0 unspecified, 1 sp, 2 em), the value's float bits low. */
    private fun unpackTextUnit(packed: Long): TextUnit = when (packed ushr 32) {
        1L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        2L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
