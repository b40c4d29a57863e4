package textlayout

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * [TextMeasurer.measure] of an [AnnotatedString] in the compiled form EllipsizedTextSuspendLambda
 * calls it: each set bit of [defaultsMask] (bit n for parameter n: 1 style, 3 softWrap, 4 maxLines,
 * 6 constraints, 7 to 9 the layout direction, density and font resolver) leaves that parameter at
 * the measurer's default. The layout direction, density and font resolver are taken together: all
 * three given, or all three the measurer's own.
 */
fun measureText(
    measurer: TextMeasurer,
    text: AnnotatedString,
    style: TextStyle?,
    softWrap: Boolean,
    maxLines: Int,
    constraints: Constraints,
    layoutDirection: LayoutDirection?,
    density: Density?,
    fontFamilyResolver: FontFamily.Resolver?,
    defaultsMask: Int,
): TextLayoutResult {
    fun given(bit: Int) = defaultsMask and (1 shl bit) == 0
    val textStyle = if (given(1) && style != null) style else TextStyle.Default
    val wrap = if (given(3)) softWrap else true
    val lines = if (given(4)) maxLines else Int.MAX_VALUE
    val bounds = if (given(6)) constraints else Constraints()
    return if (given(7) && given(8) && given(9) && layoutDirection != null && density != null && fontFamilyResolver != null) {
        measurer.measure(
            text, textStyle, softWrap = wrap, maxLines = lines, constraints = bounds,
            layoutDirection = layoutDirection, density = density, fontFamilyResolver = fontFamilyResolver,
        )
    } else {
        measurer.measure(text, textStyle, softWrap = wrap, maxLines = lines, constraints = bounds)
    }
}
