package textlayout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

// The text layout calls in the compiled form EllipsizedTextSuspendLambda makes: the styled text
// builder's build, the layout result's getters under their short names, and SpanStyle's
// constructor with packed values and a defaults mask.

/** The builder's text so far, as [AnnotatedString.Builder.toAnnotatedString]. */
fun AnnotatedString.Builder.build(): AnnotatedString = toAnnotatedString()

/** Whether the text was clipped by the line limit or the size, as [TextLayoutResult.hasVisualOverflow]. */
fun TextLayoutResult.hasVisualOverflow(): Boolean = hasVisualOverflow

/** The laid-out paragraphs, as [TextLayoutResult.multiParagraph]. */
val TextLayoutResult.paragraphs: MultiParagraph get() = multiParagraph

/** The input the text was laid out with, as [TextLayoutResult.layoutInput]. */
val TextLayoutResult.input: TextLayoutInput get() = layoutInput

/** The end offset of line [lineIndex], as [MultiParagraph.getLineEnd]. */
fun MultiParagraph.lineEnd(lineIndex: Int, visibleEnd: Boolean): Int = getLineEnd(lineIndex, visibleEnd)

/**
 * [SpanStyle]'s constructor in its compiled form: colours and text units as their packed longs,
 * and each set bit of [defaultsMask] (bit n for parameter n) leaves that parameter at SpanStyle's
 * default.
 */
fun SpanStyling(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?,
    background: Long,
    textDecoration: TextDecoration?,
    shadow: Shadow?,
    defaultsMask: Int,
): SpanStyle {
    fun given(bit: Int) = defaultsMask and (1 shl bit) == 0
    return SpanStyle(
        color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(1)) unpackTextUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontStyle = if (given(3)) fontStyle else null,
        fontSynthesis = if (given(4)) fontSynthesis else null,
        fontFamily = if (given(5)) fontFamily else null,
        fontFeatureSettings = if (given(6)) fontFeatureSettings else null,
        letterSpacing = if (given(7)) unpackTextUnit(letterSpacing) else TextUnit.Unspecified,
        baselineShift = if (given(8)) baselineShift else null,
        textGeometricTransform = if (given(9)) textGeometricTransform else null,
        localeList = if (given(10)) localeList else null,
        background = if (given(11)) Color(background.toULong()) else Color.Unspecified,
        textDecoration = if (given(12)) textDecoration else null,
        shadow = if (given(13)) shadow else null,
    )
}

/** A TextUnit from its packed long: the unit type in the high 32 bits (0 unspecified, 1 sp, 2 em), the value's float bits low. */
private fun unpackTextUnit(packed: Long): TextUnit = when (packed ushr 32) {
    1L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
    2L -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
    else -> TextUnit.Unspecified
}
