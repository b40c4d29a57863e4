package app.ui5

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import app.common.FontSizeRange
import app.ui.copy

/*
 * The compiled names that the button text lambdas of this package (ButtonContentLambda,
 * ButtonColorLambda) use, joined to the tree's own.
 */

/**
 * pd.o (FontSizeRange in renamed-library-names.tsv) under its compiled member letters: a is the
 * smallest size the shrinking text takes, b the largest. The lambdas hand them to the text's
 * autoSize with a 0.25 sp step (TextAutoSize.StepBased's default step) and use b as the plain
 * size of the disabled text.
 */
internal val FontSizeRange.a: TextUnit get() = min

/** See [a]: the largest size. */
internal val FontSizeRange.b: TextUnit get() = max

/**
 * The lambdas' TextStyle.merge(style, color, fontSize, fontWeight, fontFamily, letterSpacing,
 * textDecoration, textAlign, lineHeight, _, _, mask) is the shortened compiled TextStyle.copy
 * that app.ui's TextStyle.copy reads: the same twelve arguments in the same order, [mask] being
 * copy's own default mask (bit 0 color, 1 fontSize, 5 fontFamily, 15 textAlign; the callers'
 * masks 16777182, 16777180 and 16744412 clear the bits of the arguments they pass).
 */
internal fun TextStyle.Companion.merge(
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
): TextStyle = TextStyle.copy(
    style, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, kept10, kept11, mask,
)
