package app.compose.lambdas

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import app.ui.textUnitOf

// TextStyle.copy(...) in the compiled form that ComposeItemLambda, ProgressTrackerWidgetContent and
// td's PaywallScreenKt keep: R8's TextStyle.a(style, color, fontSize, fontWeight, fontFamily, letterSpacing,
// textDecoration, textAlign, lineHeight, _, _, mask) is copy$default with only these arguments
// left. The mask is copy's own default mask: bit 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily,
// 7 letterSpacing, 12 textDecoration, 15 textAlign, 17 lineHeight; a set bit keeps the style's
// value. The callers pass null for the two trailing objects, which their masks mark default.
// letterSpacing comes as a TextUnit (PaywallScreenKt's title: (-1).sp) or in its packed Long form.

/** copy$default of [style] with the given values where [mask]'s bit is clear. */
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any,
    textDecoration: TextDecoration?,
    textAlign: Int,
    lineHeight: Long,
    @Suppress("UNUSED_PARAMETER") unused1: Any?,
    @Suppress("UNUSED_PARAMETER") unused2: Any?,
    mask: Int,
): TextStyle = style.copy(
    color = if (mask and 1 != 0) style.color else color,
    fontSize = if (mask and (1 shl 1) != 0) style.fontSize else fontSize,
    fontWeight = if (mask and (1 shl 2) != 0) style.fontWeight else fontWeight,
    fontFamily = if (mask and (1 shl 5) != 0) style.fontFamily else fontFamily,
    letterSpacing = if (mask and (1 shl 7) != 0) style.letterSpacing else textUnitOf(letterSpacing),
    textDecoration = if (mask and (1 shl 12) != 0) style.textDecoration else textDecoration,
    textAlign = if (mask and (1 shl 15) != 0) style.textAlign else textAlignOf(textAlign),
    lineHeight = if (mask and (1 shl 17) != 0) style.lineHeight else textUnitOf(lineHeight),
)

/** TextAlign from its int value: the library's own list, Left (1) to End (6); else Unspecified. */
private fun textAlignOf(value: Int): TextAlign = TextAlign.values().getOrNull(value - 1) ?: TextAlign.Unspecified

// The TextStyle constructor in the compiled form that many screens keep:
// TextStyle(color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
// textDirection, lineHeight, _, _, mask), the constructor's $default form with only these
// arguments left. The mask is the constructor's own (the same bits as copy's above, 16 textDirection);
// a set bit means "the default". Callers pass sizes as TextUnit or in their packed Long form (0L with
// the bit set), so those slots take either; the colour likewise comes as a Color or its packed Long
// (FoodItemContent's tint, 0L where masked). The two trailing objects are always null and masked.
// Callers import it next to the class (import app.compose.lambdas.TextStyle); calls with named
// arguments still reach the real constructor.

/** TextStyle built from the constructor's compiled argument list, honouring [mask]. */
fun TextStyle(
    color: Any,
    fontSize: Any,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any,
    textDecoration: TextDecoration?,
    textAlign: Int,
    textDirection: Int,
    lineHeight: Any,
    @Suppress("UNUSED_PARAMETER") unused1: Any?,
    @Suppress("UNUSED_PARAMETER") unused2: Any?,
    mask: Int,
): TextStyle = TextStyle(
    color = if (mask and 1 != 0) Color.Unspecified else colorOf(color),
    fontSize = if (mask and (1 shl 1) != 0) TextUnit.Unspecified else textUnitOf(fontSize),
    fontWeight = if (mask and (1 shl 2) != 0) null else fontWeight,
    fontFamily = if (mask and (1 shl 5) != 0) null else fontFamily,
    letterSpacing = if (mask and (1 shl 7) != 0) TextUnit.Unspecified else textUnitOf(letterSpacing),
    textDecoration = if (mask and (1 shl 12) != 0) null else textDecoration,
    textAlign = if (mask and (1 shl 15) != 0) TextAlign.Unspecified else textAlignOf(textAlign),
    textDirection = if (mask and (1 shl 16) != 0) TextDirection.Unspecified else textDirectionOf(textDirection),
    lineHeight = if (mask and (1 shl 17) != 0) TextUnit.Unspecified else textUnitOf(lineHeight),
)

/** A Color as given, or from its ULong value or packed Long form. */
private fun colorOf(value: Any): Color = when (value) {
    is Color -> value
    is ULong -> Color(value)
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** TextDirection from its int value (1 Ltr, 2 Rtl, 3 Content, 4 ContentOrLtr, 5 ContentOrRtl, else Unspecified). */
private fun textDirectionOf(value: Int): TextDirection = when (value) {
    1 -> TextDirection.Ltr
    2 -> TextDirection.Rtl
    3 -> TextDirection.Content
    4 -> TextDirection.ContentOrLtr
    5 -> TextDirection.ContentOrRtl
    else -> TextDirection.Unspecified
}
