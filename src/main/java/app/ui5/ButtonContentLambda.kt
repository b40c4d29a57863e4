/*
 * Draws a button's text label as RowScope content, like the color variant but with both text
 * colors read from resources. Unless Compose may skip, it merges LocalTextStyle with a resource
 * color and the textStyle font family, then draws through TextComposable.Text. The resource is a
 * fixed one when not selected and colorRes when selected. The enabled branch adds a step-based
 * auto-size. The disabled branch instead passes color and further values into the merge and no
 * auto-size.
 */
package app.ui5

import app.ui.lambdas.TextComposable
import androidx.compose.ui.text.font.FontFamily as FontFamilyHolder
import kotlin.Unit
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.TextStyle as TextStyle2
import unnamed.CommonUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle
import app.common.FontSizeRange

class ButtonContentLambda(
    private val enabled: Boolean,
    private val text: String,
    private val selected: Boolean,
    private val colorRes: Int,
    private val textStyle: FontFamilyHolder,
    private val colors: FontSizeRange,
    private val color: Long,
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val intValue: Int = changed
        val composerImpl: Composer
        // Nothing changed and the composer may skip this group.
        if ((intValue and 0x51) == 16 && (composer as Composer).skipping) composer.skipToGroupEnd() else {
            if (enabled) {
                composerImpl = composer as Composer
                // Distinct group keys per branch keep enabled and disabled content apart; each
                // start is closed by the endReplaceGroup at the end of its branch.
                composerImpl.startReplaceGroup(800285483)
                // Each color read passes its own key, different for the selected and unselected
                // cases, along with the resource id to read.
                val style: TextStyle2 = TextStyle2.merge(composerImpl.consume(LocalTextStyle) as TextStyle2, if (!selected) CommonUtils.setParamsAndGetLong(composerImpl, -1775295166, 2131100316, composerImpl, false) else CommonUtils.setParamsAndGetLong(composerImpl, -1775293431, colorRes, composerImpl, false), 0L, null, textStyle, 0L, null, 0, 0L, null, null,
                    16777182)
                val buttonColors: FontSizeRange = colors
                val firstColor = buttonColors.a
                val strokeWidth = 0.25.sp
                // Only the enabled branch sizes its text to fit, between the two sizes of colors in
                // steps of 0.25.sp.
                val stroke = androidx.compose.foundation.text.TextAutoSize.StepBased(firstColor, buttonColors.b, strokeWidth)
                TextComposable.Text(text, null, style, null, 0, false, 0, 0, null, stroke, composerImpl, 1073741824, 506)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl = composer as Composer
                composerImpl.startReplaceGroup(800707703)
                val style: TextStyle2 = TextStyle2.merge(composerImpl.consume(LocalTextStyle) as TextStyle2, if (!selected) CommonUtils.setParamsAndGetLong(composerImpl, -1775281534, 2131100316, composerImpl, false) else CommonUtils.setParamsAndGetLong(composerImpl, -1775279799, colorRes, composerImpl, false), color, null, textStyle, 0L, null, 3, 0L, null, null,
                    16744412)
                // Passes null where the enabled branch passes the auto-size.
                TextComposable.Text(text, null, style, null, 0, false, 0, 0, null, null, composerImpl, 0, 1018)
                composerImpl.endReplaceGroup()
            }
        }
        return Unit
    }
}
