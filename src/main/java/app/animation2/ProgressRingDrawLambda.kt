/*
 * Draw callback for a 24dp progress ring. It paints a background disc, then a smaller 19dp
 * foreground disc, then an arc in the theme's primary text color whose length is the sweep angle
 * given at construction.
 */
package app.animation2

import app.permission.ScreenColors as d_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.notifications4.dpToPx

internal class ProgressRingDrawLambda(
    private val stroke: Stroke,
    private val backgroundColor: Color,
    private val foregroundColor: Color,
    private val colors: d_2,
    private val sweepAngle: Float
) : (DrawScope) -> Unit {

    override fun invoke(canvas: DrawScope) {
        val strokeWidth = stroke.width
        // The arc is inset by half the stroke so it stays inside the 24dp circle
        val inset = strokeWidth / 2
        val topLeft = Offset(inset, inset)
        // The diameter shrinks by one full stroke width, half on each side. If dpToPx(24) gave 72
        // px and the stroke were 6 px, the arc box would be 66 px, placed at (3, 3).
        val arcDiameter = dpToPx(24) - strokeWidth
        val arcSize = Size(arcDiameter, arcDiameter)
        canvas.drawCircle(backgroundColor, dpToPx(24) / 2.0f)
        canvas.drawCircle(foregroundColor, dpToPx(19) / 2.0f)
        // The arc starts at -90 degrees, which is the top of the circle. With useCenter false only
        // the stroked outline is drawn, not a wedge.
        canvas.drawArc(colors.primaryText, -90.0f, sweepAngle, false, topLeft, arcSize, style = stroke)
    }
}
