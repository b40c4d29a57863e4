@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.flow.lerpnames

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.material3.internal.Strings
import androidx.compose.animation.core.AnimationState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent

// The compiled names under which ContentLambda's sheet column and text style lerp read these
// library members.

/** The runtime's Composer.Empty, the value of a slot nothing was remembered in yet. */
val Composer.Companion.empty: Any get() = Empty

/** The single ColumnScope instance the Column layout hands its content. */
internal val ColumnScopeInstance.instance: ColumnScopeInstance get() = this

/** The foreground of a span with neither color nor brush. */
internal val TextForegroundStyle.Unspecified.instance: TextForegroundStyle get() = this

/** A span's foreground: its color or its brush with alpha. */
internal val SpanStyle.foreground: TextForegroundStyle get() = textForegroundStyle

/** The color of a foreground (Color.Unspecified for a brush). */
internal fun TextForegroundStyle.color(): Color = this.color

/** A span's horizontal scale and skew. */
val SpanStyle.geometricTransform: TextGeometricTransform? get() = textGeometricTransform

/** FontWeight.Normal (400). */
val FontWeight.Companion.normal: FontWeight get() = Normal

/** No scale and no skew: TextGeometricTransform's defaults. */
val TextGeometricTransform.Companion.none: TextGeometricTransform get() = TextGeometricTransform()

/** No indent on the first or the other lines. */
val TextIndent.Companion.none: TextIndent get() = None

/** The platform span style of a span that sets none. */
val PlatformSpanStyle.Companion.default: PlatformSpanStyle get() = Default

/** The platform paragraph style of a paragraph that sets none. */
val PlatformParagraphStyle.Companion.default: PlatformParagraphStyle get() = Default

/**
 * The material3 string of resource [id] (its internal Strings.getString), read through the
 * composer: it follows the composition's configuration and context.
 */
@OptIn(InternalComposeApi::class)
internal fun Strings.Companion.getString(composer: Composer, id: Int): String {
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources.getString(id)
}

// The compiled paragraph style works on the packed values of these value classes: boxing an
// already boxed value hands it on unchanged, and ParagraphStyle/PlatformParagraphStyle take the
// packed Ints back.

fun TextAlign(value: TextAlign): TextAlign = value

fun TextDirection(value: TextDirection): TextDirection = value

fun EmojiSupportMatch(value: EmojiSupportMatch): EmojiSupportMatch = value

fun LineBreak(value: LineBreak): LineBreak = value

fun Hyphens(value: Hyphens): Hyphens = value

/** A line break as the compiled paragraph style passes it on (its packed mask is private). */
val LineBreak.value: LineBreak get() = this

/** PlatformParagraphStyle from the packed emoji support match. */
fun PlatformParagraphStyle(emojiSupportMatch: Int, includeFontPadding: Boolean): PlatformParagraphStyle =
    PlatformParagraphStyle(EmojiSupportMatch(emojiSupportMatch), includeFontPadding)

/** ParagraphStyle from the packed text align, text direction and hyphens. */
fun ParagraphStyle(
    textAlign: Int,
    textDirection: Int,
    lineHeight: TextUnit,
    textIndent: TextIndent?,
    platformStyle: PlatformParagraphStyle?,
    lineHeightStyle: LineHeightStyle?,
    lineBreak: LineBreak,
    hyphens: Int,
    textMotion: TextMotion?,
): ParagraphStyle = ParagraphStyle(
    TextAlign(textAlign), TextDirection(textDirection), lineHeight, textIndent, platformStyle,
    lineHeightStyle, lineBreak, Hyphens(hyphens), textMotion
)

/** The compiled default Shadow (every argument defaulted, [mask] 7): no color, offset or blur. */
fun Shadow(@Suppress("UNUSED_PARAMETER") unused: Long, @Suppress("UNUSED_PARAMETER") mask: Int): Shadow = Shadow()

/** Shadow from its blur radius, color and packed offset (x raw bits high, y raw bits low). */
fun Shadow(blurRadius: Float, color: Color, packedOffset: Long): Shadow = Shadow(
    color,
    Offset(Float.fromBits((packedOffset shr 32).toInt()), Float.fromBits((packedOffset and 0xffffffffL).toInt())),
    blurRadius
)

/** The state an animation state holds its current value in: the animation state itself. */
val AnimationState<*, *>.state: State<*> get() = this
