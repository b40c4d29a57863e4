@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density

/**
 * The cursor's rectangle inside a horizontally scrolled text field (LocationState kind 0, the
 * placement of [ScrollLayoutModifier]), as Compose's own text field scroll measures it: the cursor
 * at [cursorOffset] of the original text, mapped through [transformedText], one cursor thickness
 * wide, mirrored within [textFieldWidth] when the layout is [rtl]; an empty rectangle while there is
 * no [textLayoutResult] yet.
 */
internal fun computeCursorRect(
    density: Density,
    cursorOffset: Int,
    transformedText: TransformedText,
    textLayoutResult: TextLayoutResult?,
    rtl: Boolean,
    textFieldWidth: Int,
): Rect {
    val cursorRect = textLayoutResult?.getCursorRect(
        transformedText.offsetMapping.originalToTransformed(cursorOffset)
    ) ?: Rect.Zero
    val thickness = with(density) { DefaultCursorThickness.roundToPx() }
    val cursorLeft = if (rtl) textFieldWidth - cursorRect.left - thickness else cursorRect.left
    val cursorRight = if (rtl) textFieldWidth - cursorRect.left else cursorRect.left + thickness
    return cursorRect.copy(left = cursorLeft, right = cursorRight)
}
