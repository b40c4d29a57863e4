package app.feed2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * TextMeasurer.measure in the positional form PostTextToggle writes (the compiled call without the
 * overflow, placeholders and skipCache slots): softWrap, maxLines and constraints as given; a null
 * layoutDirection, density or font resolver takes the measurer's own default.
 */
internal fun TextMeasurer.measure(
    text: AnnotatedString,
    style: TextStyle,
    softWrap: Boolean,
    maxLines: Int,
    constraints: Constraints,
    layoutDirection: LayoutDirection?,
    density: Density?,
    fontFamilyResolver: FontFamily.Resolver?,
): TextLayoutResult = when {
    layoutDirection == null || density == null || fontFamilyResolver == null ->
        measure(text, style, softWrap = softWrap, maxLines = maxLines, constraints = constraints)
    else -> measure(
        text, style, softWrap = softWrap, maxLines = maxLines, constraints = constraints,
        layoutDirection = layoutDirection, density = density, fontFamilyResolver = fontFamilyResolver,
    )
}
