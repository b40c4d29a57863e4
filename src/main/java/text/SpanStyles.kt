@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // TextUnit's constructor from its packed value is internal
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/**
 * The SpanStyle constructor in its compiled form (color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
 * fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration,
 * shadow) with the packed text units and background, and [mask], the default mask of those 14 parameters: a set bit
 * leaves that parameter at SpanStyle's default.
 */
fun TextSpan(
    color: Color, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Long,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return SpanStyle(
        color = if (given(0)) color else Color.Unspecified,
        fontSize = if (given(1)) TextUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontStyle = if (given(3)) fontStyle else null,
        fontSynthesis = if (given(4)) fontSynthesis else null,
        fontFamily = if (given(5)) fontFamily else null,
        fontFeatureSettings = if (given(6)) fontFeatureSettings else null,
        letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        baselineShift = if (given(8)) baselineShift else null,
        textGeometricTransform = if (given(9)) textGeometricTransform else null,
        localeList = if (given(10)) localeList else null,
        background = if (given(11)) Color(background.toULong()) else Color.Unspecified,
        textDecoration = if (given(12)) textDecoration else null,
        shadow = if (given(13)) shadow else null,
    )
}
