// Java-callable form of material3's HorizontalDivider(modifier, thickness, color) (JVM name HorizontalDivider-9IZ8Weo),
// as the compiled callers reach it: the modifier, the thickness in dp, the packed color, the composer, the changed flags
// and the compiled default mask (bit 0 modifier, bit 1 thickness, bit 2 color: a set bit leaves that parameter at
// HorizontalDivider's default, Modifier, DividerDefaults.Thickness and DividerDefaults.color).
package app.flow

import android.content.Context
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TopAppBarFactory {
    /** HorizontalDivider([modifier], [thickness] dp, [color] as a packed Color). */
    @JvmStatic fun divider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            HorizontalDivider(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                thickness = if (given(1)) thickness.dp else DividerDefaults.Thickness,
                color = if (given(2)) Color(color.toULong()) else DividerDefaults.color,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [divider] for the Kotlin callers that hold the color as a Color. */
    fun divider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, mask: Int) =
        divider(modifier, thickness, color.value.toLong(), composer, changed, mask)

    /** The system colour resource [id] (e.g. android.R.color.system_primary_dark) in [context]'s theme, as a packed Color. */
    @JvmStatic fun getSystemColor(id: Int, context: Context): Long =
        Color(context.resources.getColor(id, context.theme)).value.toLong()
}
