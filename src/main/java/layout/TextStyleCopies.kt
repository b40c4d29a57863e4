// TextStyle.copy in its compiled R8 form (Y1.Z_2.a) as the Kotlin callers write it: colours and text units as
// values or as 0L where the mask marks them not given.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // TextAlign's constructor from its value is internal

package layout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

object TextStyleCopies {
    /**
     * [style] copied with the arguments that [mask] (copy's 24-parameter default mask) marks given: color (bit 0),
     * fontSize (bit 1), fontWeight (bit 2), fontFamily (bit 5), textAlign (bit 15, the TextAlign value: 1 Left
     * 2 Right 3 Center 4 Justify 5 Start 6 End) and lineHeight (bit 17). [letterSpacing] (bit 7), [kept6], [kept9]
     * and [kept10] are kept parameters that no caller gives (the mask leaves them at the style's values).
     */
    fun copy(
        style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, kept6: Any?, textAlign: Int, lineHeight: TextUnit, kept9: Any?, kept10: Any?, mask: Int,
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) color else style.color,
            fontSize = if (given(1)) fontSize else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            fontFamily = if (given(5)) fontFamily else style.fontFamily,
            textAlign = if (given(15)) TextAlign(textAlign) else style.textAlign,
            lineHeight = if (given(17)) lineHeight else style.lineHeight,
        )
    }

    /** [copy] with the colour not given (0L, bit 0 set in [mask]). */
    fun copy(
        style: TextStyle, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, kept6: Any?, textAlign: Int, lineHeight: TextUnit, kept9: Any?, kept10: Any?, mask: Int,
    ): TextStyle = copy(style, Color.Unspecified, fontSize, fontWeight, fontFamily, letterSpacing, kept6, textAlign,
        lineHeight, kept9, kept10, mask or 1)

    /** [copy] with the line height not given (0L, bit 17 set in [mask]). */
    fun copy(
        style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, kept6: Any?, textAlign: Int, lineHeight: Long, kept9: Any?, kept10: Any?, mask: Int,
    ): TextStyle = copy(style, color, fontSize, fontWeight, fontFamily, letterSpacing, kept6, textAlign,
        TextUnit.Unspecified, kept9, kept10, mask or (1 shl 17))

    /** [copy] with neither the colour nor the line height given. */
    fun copy(
        style: TextStyle, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, kept6: Any?, textAlign: Int, lineHeight: Long, kept9: Any?, kept10: Any?, mask: Int,
    ): TextStyle = copy(style, Color.Unspecified, fontSize, fontWeight, fontFamily, letterSpacing, kept6, textAlign,
        TextUnit.Unspecified, kept9, kept10, mask or 1 or (1 shl 17))
}
