package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * TextStyle.copy-p1EtxEg$default in the shortened compiled form that screens keep:
 * (style, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, _, _, mask).
 * [mask] is copy's own 24-parameter default mask, so each kept argument has its parameter's bit: color 0,
 * fontSize 1, fontWeight 2, fontFamily 5, letterSpacing 7, textDecoration 12, textAlign 15 (the TextAlign value:
 * 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End), lineHeight 17; the two trailing objects (null at every
 * caller) sit at bits the callers' masks always set. A set bit keeps the style's own value, as copy's defaults
 * do (this.spanStyle.color, this.paragraphStyle.textAlign, ...). Colours come as a Color, its ULong value or its
 * packed Long; text units as a TextUnit or its packed Long (0L where masked).
 *
 * Kotlin callers keep `TextStyle.copy(style, ...)` as written and import this extension (`import app.ui.copy`);
 * Java callers call [TextStyleCopies.copy] (Kotlin callers that name the object get its Any-typed overload).
 */
@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.copy(
    style: TextStyle,
    color: Any?,
    fontSize: Any?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    textDecoration: TextDecoration?,
    textAlign: Int,
    lineHeight: Any?,
    kept10: Any?,
    kept11: Any?,
    mask: Int,
): TextStyle {
    fun kept(bit: Int) = mask and (1 shl bit) != 0
    return style.copy(
        color = if (kept(0)) style.color else colorOf(color),
        fontSize = if (kept(1)) style.fontSize else textUnitOf(fontSize),
        fontWeight = if (kept(2)) style.fontWeight else fontWeight,
        fontFamily = if (kept(5)) style.fontFamily else fontFamily,
        letterSpacing = if (kept(7)) style.letterSpacing else textUnitOf(letterSpacing),
        textDecoration = if (kept(12)) style.textDecoration else textDecoration,
        textAlign = if (kept(15)) style.textAlign else textAlignOf(textAlign),
        lineHeight = if (kept(17)) style.lineHeight else textUnitOf(lineHeight),
    )
}

object TextStyleCopies {
    /** The same copy for Java callers, which pass colours and text units in their packed Long form. */
    @JvmStatic
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textDecoration: TextDecoration?, textAlign: Int, lineHeight: Long,
        kept10: Any?, kept11: Any?, mask: Int,
    ): TextStyle = TextStyle.copy(style, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, kept10, kept11, mask)

    /**
     * The same copy for Kotlin callers that name this object (GoalScreensKt, StringResources, UiHelpersKt): colours
     * and text units as values or packed Longs, as the extension takes them.
     */
    fun copy(
        style: TextStyle, color: Any?, fontSize: Any?, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: Int, lineHeight: Any?,
        kept10: Any?, kept11: Any?, mask: Int,
    ): TextStyle = TextStyle.copy(style, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, kept10, kept11, mask)
}

private fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is ULong -> Color(value)
    is Long -> Color(value.toULong())
    else -> Color.Unspecified
}

/** A TextUnit as given, or from its packed Long: the unit type in the high 32 bits (1 sp, 2 em), the value's float bits in the low 32. */
fun textUnitOf(value: Any?): TextUnit {
    if (value is TextUnit) return value
    if (value !is Long) return TextUnit.Unspecified
    val number = Float.fromBits((value and 0xffffffffL).toInt())
    return when (value ushr 32) {
        1L -> number.sp
        2L -> number.em
        else -> TextUnit.Unspecified
    }
}

/** TextAlign from its int value: the library's list runs Left (1) to End (6); anything else is Unspecified. */
private fun textAlignOf(value: Int): TextAlign = TextAlign.values().getOrNull(value - 1) ?: TextAlign.Unspecified
