package app.ui.lambdas

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * The cursor's rectangle inside a horizontally scrolling text field ([ScrollLayoutModifier]'s placement,
 * LocationState kind 0): the layout's cursor rectangle at [cursorOffset] (mapped through
 * [transformedText]), narrowed to the cursor's 2 dp thickness and mirrored in a right-to-left field of
 * [textFieldWidth] pixels; [Rect.Zero] before the text is laid out. As Compose's text field scroll
 * computes it (its own function is private).
 */
fun computeCursorRect(
    density: Density,
    cursorOffset: Int,
    transformedText: TransformedText?,
    textLayoutResult: TextLayoutResult?,
    rtl: Boolean,
    textFieldWidth: Int
): Rect {
    val cursorRect = textLayoutResult?.getCursorRect(
        transformedText?.offsetMapping?.originalToTransformed(cursorOffset) ?: cursorOffset
    ) ?: Rect.Zero
    val thickness = with(density) { 2.dp.roundToPx() }
    val cursorLeft = if (rtl) textFieldWidth - cursorRect.left - thickness else cursorRect.left
    val cursorRight = if (rtl) textFieldWidth - cursorRect.left else cursorRect.left + thickness
    return cursorRect.copy(left = cursorLeft, right = cursorRight)
}
