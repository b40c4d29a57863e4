@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.flow.lerpnames

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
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
internal fun TextForegroundStyle.color(): Color = color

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
