// Java-callable form of material3's Text and foundation's BasicText in their compiled shape (JVM names mangled:
// Text-Nvy7gAk, BasicText-RWo7tUw): the callers pass packed colour and text-unit values, the composer and the
// compiled default mask.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // TextUnit's and TextAlign's constructors from their values are internal

package layout

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object TextComposables {
    /**
     * material3 Text(text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration,
     * textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style). [mask] is the compiled
     * default mask of Text's 18 parameters (bit 2 color, 3 autoSize, 4 fontSize, 5/6 fontStyle/fontWeight, 7 fontFamily,
     * 8 letterSpacing, 9 textDecoration, 10 textAlign, 11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines,
     * 16 onTextLayout, 17 style): a set bit leaves that parameter at Text's default. [overflow] is the TextOverflow
     * value (1 Clip, 2 Ellipsis, 3 Visible).
     */
    @JvmName("text") // the TextAlign? parameter would otherwise mangle the name out of Java's reach
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            Text(
                text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                autoSize = if (given(3)) autoSize else null,
                fontSize = if (given(4)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontWeight = if (given(5) || given(6)) fontWeight else null,
                fontFamily = if (given(7)) fontFamily else null,
                letterSpacing = if (given(8)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(9)) textDecoration else null,
                textAlign = if (given(10)) textAlign else null,
                lineHeight = if (given(11)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(12) && overflow == 2) TextOverflow.Ellipsis
                    else if (given(12) && overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                onTextLayout = if (given(16)) onTextLayout else null,
                style = if (given(17) && style != null) style else LocalTextStyle.current,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [text] with the colour and font size as the Kotlin callers hold them (a resolved Color, a scaled TextUnit). */
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Color, autoSize: TextAutoSize?, fontSize: TextUnit, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) = text(text, modifier, color.value.toLong(), autoSize, fontSize.packedValue, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer,
        changed, changed1, mask)

    /** The same with the line height as a TextUnit too (a settings title's scaled line height). */
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Color, autoSize: TextAutoSize?, fontSize: TextUnit, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: TextUnit, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) = text(text, modifier, color.value.toLong(), autoSize, fontSize.packedValue, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight.packedValue, overflow, softWrap, maxLines, minLines, onTextLayout, style,
        composer, changed, changed1, mask)

    /** [text] under the name the Java callers use. */
    @JvmName("Text") // the TextAlign? parameter would otherwise mangle the name out of Java's reach
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) = text(text, modifier, color, autoSize, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)

    /** [text] for the Kotlin callers that hold the colour as a Color (resolveColor) rather than packed. */
    fun text(
        text: String, modifier: Modifier?, color: Color, autoSize: TextAutoSize?, fontSize: Long, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) = text(text, modifier, color.value.toLong(), autoSize, fontSize, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer,
        changed, changed1, mask)

    /**
     * foundation BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, autoSize)
     * (JVM name BasicText-RWo7tUw); [mask] is its compiled default mask (bit 1 modifier, 2 style, 3 onTextLayout,
     * 4 overflow, 5 softWrap, 6 maxLines, 7 minLines, 8 color, 9 autoSize).
     */
    @JvmStatic fun basicText(
        text: String, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, color: ColorProducer?, autoSize: TextAutoSize?,
        composer: Composer, changed: Int, mask: Int,
    ) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            BasicText(
                text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                style = if (given(2) && style != null) style else TextStyle.Default,
                onTextLayout = if (given(3)) onTextLayout else null,
                overflow = if (given(4) && overflow == 2) TextOverflow.Ellipsis
                    else if (given(4) && overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                softWrap = if (given(5)) softWrap else true,
                maxLines = if (given(6)) maxLines else Int.MAX_VALUE,
                minLines = if (given(7)) minLines else 1,
                color = if (given(8)) color else null,
                autoSize = if (given(9)) autoSize else null,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * TextStyle.copy in its compiled R8 form (Y1.Z_2.a): [mask] is copy's 24-parameter default mask, of which the
     * kept arguments are color (bit 0), fontSize (bit 1), fontWeight (bit 2), letterSpacing (bit 7), textAlign (bit 15,
     * the TextAlign value: 1 Left 2 Right 3 Center 4 Justify 5 Start 6 End) and lineHeight (bit 17). [kept4], [kept6],
     * [kept9] and [kept10] are kept parameters whose property no caller sets (always null there); they are not read.
     */
    @JvmStatic fun copyStyle(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, kept4: Any?, letterSpacing: Long,
        kept6: Any?, textAlign: Int, lineHeight: Long, kept9: Any?, kept10: Any?, mask: Int,
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) Color(color.toULong()) else style.color,
            fontSize = if (given(1)) TextUnit(fontSize) else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            letterSpacing = if (given(7)) TextUnit(letterSpacing) else style.letterSpacing,
            textAlign = if (given(15)) TextAlign(textAlign) else style.textAlign,
            lineHeight = if (given(17)) TextUnit(lineHeight) else style.lineHeight,
        )
    }

    /**
     * The TextStyle constructor in its compiled 12-argument form: [mask] is the constructor's 24-parameter default
     * mask, of which the kept arguments are color (bit 0), fontSize (bit 1), fontWeight (bit 2), fontFamily (bit 5),
     * letterSpacing (bit 7), textAlign (bit 15) and lineHeight (bit 17). [kept6], [kept8], [kept10] and [kept11] are
     * kept parameters whose property no caller sets (null or 0 there); they are not read.
     */
    @JvmStatic fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long,
        kept6: Any?, textAlign: Int, kept8: Int, lineHeight: Long, kept10: Any?, kept11: Any?, mask: Int,
    ): TextStyle {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        return TextStyle(
            color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
            fontSize = if (given(1)) TextUnit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (given(2)) fontWeight else null,
            fontFamily = if (given(5)) fontFamily else null,
            letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
            textAlign = if (given(15)) TextAlign(textAlign) else TextAlign.Unspecified,
            lineHeight = if (given(17)) TextUnit(lineHeight) else TextUnit.Unspecified,
        )
    }

    /**
     * material3 Text of an AnnotatedString (text, modifier, color, autoSize, fontSize, fontStyle, fontWeight,
     * fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
     * inlineContent, onTextLayout, style) in the compiled form the banner calls it, with only fontFamily,
     * letterSpacing, textAlign and lineHeight kept of the middle arguments. [mask] is the default mask of Text's 19
     * parameters (bit 7 fontFamily, 8 letterSpacing, 10 textAlign, 11 lineHeight, 16 inlineContent, 17 onTextLayout,
     * 18 style; the others as in [text]).
     */
    @JvmName("text")
    @JvmStatic fun text(
        text: AnnotatedString, modifier: Modifier?, color: Long, autoSize: TextAutoSize?, fontSize: Long,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, InlineTextContent>?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            Text(
                text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                autoSize = if (given(3)) autoSize else null,
                fontSize = if (given(4)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontFamily = if (given(7)) fontFamily else null,
                letterSpacing = if (given(8)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textAlign = if (given(10)) textAlign else null,
                lineHeight = if (given(11)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(12) && overflow == 2) TextOverflow.Ellipsis
                    else if (given(12) && overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                softWrap = if (given(13)) softWrap else true,
                maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
                minLines = if (given(15)) minLines else 1,
                inlineContent = if (given(16) && inlineContent != null) inlineContent else mapOf(),
                onTextLayout = if (given(17) && onTextLayout != null) onTextLayout else { _ -> },
                style = if (given(18) && style != null) style else LocalTextStyle.current,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
