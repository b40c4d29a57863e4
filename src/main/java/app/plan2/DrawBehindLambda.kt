/*
 * Draws two full-height rectangles behind a composable, one filled with startBrush and one with
 * endBrush, as a callable passed to a draw-behind modifier.
 */
package app.plan2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindLambda(
    val startBrush: Brush,
    val startOffset: Float,
    val endOffset: Float,
    val endBrush: Brush,
) : Function1<DrawScope, Unit> {

    /**
     * Both rectangles are startOffset wide; with width 100, startOffset 8 and endOffset 8, the
     * first spans x 0 to 8 and the second x 92 to 100.
     */
    override fun invoke(drawScope: DrawScope) {
        val size = drawScope.size
        drawScope.drawRect(
            brush = this.startBrush,
            topLeft = Offset(this.endOffset - this.startOffset, 0.0f),
            size = Size(this.startOffset, size.height)
        )
        drawScope.drawRect(
            brush = this.endBrush,
            topLeft = Offset(size.width - this.endOffset, 0.0f),
            size = Size(this.startOffset, size.height)
        )
    }
}
