/*
 * Draws numbered labels such as "3." along the right side of a canvas with a native Android Paint.
 * Each list entry is read as a SelectionMode: its number gives the text and its y sets the
 * vertical position. All labels share one x, offset in from the right edge.
 */
package app.recipe.editor

import android.graphics.Paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

class NumberLabelsDrawer(
    private val numbers: List<*>,
    private val color: Color,
    private val textStyle: TextStyle,
    private val offset: Dp
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val textPaint = android.graphics.Paint().apply {
            isAntiAlias = true
            this.color = this@NumberLabelsDrawer.color.toArgb()
            // Right alignment makes xPos the end of each label, so numbers of different widths
            // line up on their dots.
            textAlign = android.graphics.Paint.Align.RIGHT
        }

        // The Compose font size is converted to pixels for the native Paint.
        textPaint.textSize = with(drawScope) { textStyle.fontSize.toPx() }

        for (text in numbers as List<SelectionMode>) {
            val formattedText = "${text.number}."
            val xPos = drawScope.size.width - with(drawScope) { offset.toPx() }
            // Example: a 40 px text size at y 100 puts the baseline at 40 + 100 + 10 = 150.
            val yPos = textPaint.textSize + text.y + 10

            drawScope.drawContext.canvas.nativeCanvas.drawText(formattedText, xPos, yPos, textPaint)
        }
    }
}
