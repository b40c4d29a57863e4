/*
 * Draws a filled rounded rectangle covering the whole draw area, then a dashed rounded outline
 * over it. It is meant as a Compose draw callback, since the class is a (DrawScope) -> Unit. The
 * inset gives the corner radius of both shapes. Inset, stroke width and dash lengths all pass
 * through toPx, and both Long colors are read as ULong into Color.
 */
package paywall

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedBorderDrawer(
    private val inset: Float,
    private val color: Long,
    private val dashOn: Float,
    private val dashOff: Float,
    private val pathColor: Long,
    private val strokeWidth: Float,
    private val variant: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        fun DrawScope.draw() {
            val insetPx = toPx(inset)
            // Corner radius with both axes equal to the inset, packed as two float bit patterns
            val cornerRadius = CornerRadius(insetPx, insetPx)
            // The fill is drawn first, so the dashed outline drawn next sits on top of it.
            drawRoundRect(Color(color.toULong()), size = size, cornerRadius = cornerRadius)

            val path = Path().apply {
                addRoundRect(
                    RoundRect(
                        Rect(Offset.Zero, size),
                        cornerRadius
                    )
                )
            }
            // The dash array holds one on length and one off length with zero phase, e.g. dashOn 4
            // and dashOff 2 repeat a dash of toPx(4) followed by a gap of toPx(2).
            drawPath(
                path,
                Color(pathColor.toULong()),
                style = StrokeStyle(
                    width = toPx(strokeWidth),
                    pathEffect = (
                        DashPathEffect(
                            floatArrayOf(
                                toPx(dashOn),
                                toPx(dashOff)
                            ), 0f
                        ).toComposePathEffect()
                    )
                )
            )
        }

        // Every variant value, including unknown ones, runs the same draw.
        when (variant) {
            0 -> scope.draw()
            1 -> scope.draw()
            2 -> scope.draw()
            3 -> scope.draw()
            else -> scope.draw()
        }
    }
}
