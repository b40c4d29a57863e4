/*
 * Draws a button's text label as RowScope content. Unless the change mask lets Compose skip, it
 * reads LocalTextStyle and merges in the text color and the textStyle font family. The text color
 * is a resource color when not selected and color when selected. It then draws the text through
 * TextComposable.Text. The enabled branch also passes a BorderStrokeHolder made from colors.a,
 * colors.b and 0.25.sp. The disabled branch instead feeds colors.b into the style merge and passes
 * no stroke.
 */
package app.ui5

import app.ui.lambdas.BorderStrokeHolder
import app.ui.lambdas.TextComposable
import app.ui.compose2.UiHelpersKt as ColorResources
import androidx.compose.ui.text.font.FontFamily as FontFamilyHolder
import kotlin.Unit
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.TextStyle as TextStyle2
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.LocalTextStyle
import app.common.FontSizeRange

class ButtonColorLambda(
    private val enabled: Boolean,
    private val text: String,
    private val selected: Boolean,
    private val color: Long,
    private val textStyle: FontFamilyHolder,
    private val colors: FontSizeRange,
) : Function3<RowScope, Composer, Int, Unit> {
    override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val intValue: Int = changed
        val buttonColors: FontSizeRange
        val composerImpl: Composer
        val selectedColor: Long
        val isSelected: Boolean
        val baseStyle: TextStyle2
        // Nothing changed and the composer may skip this group.
        if ((intValue and 0x51) == 16 && (composer as Composer).skipping) composer.skipToGroupEnd() else {
            buttonColors = colors
            selectedColor = color
            isSelected = selected
            if (enabled) {
                composerImpl = composer as Composer
                // Each branch opens its own replace group with a distinct key, so switching
                // enabled swaps the whole group; every start needs the matching endReplaceGroup
                // below.
                composerImpl.startReplaceGroup(266985715)
                baseStyle = composerImpl.consume(LocalTextStyle) as TextStyle2
                // The inner group wraps only the color choice, whose unselected case reads a
                // resource through the composer.
                composerImpl.startReplaceGroup(701353139)
                val textColor: Long = if (!isSelected) ColorResources.resolveColor(composerImpl, 2131100316) else selectedColor
                composerImpl.endReplaceGroup()
                val style: TextStyle2 = TextStyle2.merge(baseStyle, textColor, 0L, null, textStyle, 0L, null, 0, 0L, null, null,
                    16777182)
                val firstColor: Long = buttonColors.a
                // The 0.25.sp value is used only by the enabled branch's stroke.
                val strokeWidth: TextUnit = 0.25.sp
                val stroke: BorderStrokeHolder = BorderStrokeHolder(firstColor, buttonColors.b, strokeWidth)
                TextComposable.Text(text, null, style, null, 0, false, 0, 0, null, stroke, composerImpl, 1073741824, 506)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl = composer as Composer
                composerImpl.startReplaceGroup(267382050)
                baseStyle = composerImpl.consume(LocalTextStyle) as TextStyle2
                composerImpl.startReplaceGroup(701365971)
                val textColor: Long = if (!isSelected) ColorResources.resolveColor(composerImpl, 2131100316) else selectedColor
                composerImpl.endReplaceGroup()
                // Here colors.b goes into the merge where the enabled branch passes 0L.
                val style: TextStyle2 = TextStyle2.merge(baseStyle, textColor, buttonColors.b, null, textStyle, 0L, null, 0, 0L, null, null,
                    16777180)
                TextComposable.Text(text, null, style, null, 0, false, 0, 0, null, null, composerImpl, 0, 1018)
                composerImpl.endReplaceGroup()
            }
        }
        return Unit
    }
}
