/*
 * Paints a gauge into a DrawScope: a track arc, an active arc over it, two markers at the progress
 * and target angles with their numbers below, and a check icon at the active arc's end when
 * active. Angles are in degrees, with 0 at three o'clock and growing clockwise as drawArc uses
 * them, so points found with cos and sin lie on the arcs. Only animatedScale is read live.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.notifications4.dpToPx
import app.notifications4.formatIntWithGrouping
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Draws the gauge arcs, the markers at the progress and target angles, their value labels
 * and the check icon at the end of the active arc.
 */
class GaugeDrawer(
    private val gaugeOffset: Dp,
    private val strokeWidth: Dp,
    private val trackColor: Color,
    private val trackInset: Float,
    private val outerRadius: Float,
    private val isActive: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val endArcAngle: Float,
    private val progressAngle: Float,
    private val targetAngle: Float,
    private val lowColor: Color,
    private val midColor: Color,
    private val highColor: Color,
    private val valueColor: Color,
    private val valueSize: TextUnit,
    private val textMeasurer: TextMeasurer,
    private val useRounding: Boolean,
    private val currentValue: Float,
    private val targetValue: Float,
    private val iconSize: Int,
    private val animatedScale: Animatable<Float, AnimationVector1D>,
    private val checkPainter: Painter
) : (DrawScope) -> Unit {
    
    override fun invoke(e: DrawScope) {
        // Dp values become pixels through the scope's density. offsetPx is the gauge radius, and
        // the arcs' bounding square is 2 × offsetPx wide.
        val offsetPx = with(e) { gaugeOffset.toPx() }
        val strokeWidthPx = with(e) { strokeWidth.toPx() }

        val center = Offset(
            e.size.width / 2, e.size.height / 2 - dpToPx(16f)
        )
        // The square's top is at center.y, not center.y - offsetPx, so the circle's real middle is
        // offsetPx below center. That is why the marker and icon y formulas add offsetPx.
        val topLeft = Offset(center.x - offsetPx, center.y)
        val gaugeSize = 2f * offsetPx

        // outerRadius is used as the track's end angle. With trackInset 150 and outerRadius 390,
        // the sweep is 240 degrees.
        e.drawArc(
            color = trackColor, startAngle = trackInset, sweepAngle = outerRadius - trackInset, useCenter = false,
            topLeft = topLeft, size = Size(gaugeSize, gaugeSize),
            style = Stroke(
                width = strokeWidthPx,
                cap = StrokeCap.Round
            )
        )
        
        val arcColor = if (isActive) activeColor else inactiveColor
        // The active arc starts where the track starts and ends at endArcAngle. It stays within
        // the track only while endArcAngle ≤ outerRadius.
        e.drawArc(
            color = arcColor, startAngle = trackInset, sweepAngle = endArcAngle - trackInset, useCenter = false,
            topLeft = topLeft, size = Size(gaugeSize, gaugeSize),
            style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
        )
        
        // Example: an angle of 270 gives cos 0 and sin -1, so y = center.y - offsetPx + offsetPx
        // and the point is (center.x, center.y), the top of the circle.
        val angleRad1 = Math.toRadians(progressAngle.toDouble())
        val angleRad2 = Math.toRadians(targetAngle.toDouble())
        
        val x1 = center.x + (offsetPx * cos(angleRad1).toFloat())
        val y1 = center.y + (offsetPx * sin(angleRad1).toFloat()) + (offsetPx)
        val x2 = center.x + (offsetPx * cos(angleRad2).toFloat())
        val y2 = center.y + (offsetPx * sin(angleRad2).toFloat()) + (offsetPx)
        
        // This is used as the marker length. Each marker runs straight down from y - 17 px by this
        // many pixels.
        val circleRadius = dpToPx(12f)

        // Wide markers at the progress and target positions
        e.drawLine(
            color = lowColor, start = Offset(x1, y1 - 17f), end = Offset(x1, y1 - 17f + circleRadius),
            strokeWidth = dpToPx(8f).toFloat(), cap = StrokeCap.Round
        )
        e.drawLine(
            color = lowColor,
            start = Offset(x2, y2 - 17f),
            end = Offset(x2, y2 - 17f + circleRadius),
            strokeWidth = dpToPx(8f).toFloat(),
            cap = StrokeCap.Round
        )
        // A marker turns midColor once the active arc has passed its angle. An equal or larger
        // marker angle keeps it highColor.
        val progressColor = if (endArcAngle > progressAngle) midColor else highColor
        val targetColor = if (endArcAngle > targetAngle) midColor else highColor
        // Narrow markers drawn over the wide ones
        e.drawLine(
            color = progressColor, start = Offset(x1, y1 - 17f), end = Offset(x1, y1 - 17f + circleRadius),
            strokeWidth = dpToPx(4f).toFloat(), cap = StrokeCap.Round
        )
        e.drawLine(
            color = targetColor, start = Offset(x2, y2 - 17f), end = Offset(x2, y2 - 17f + circleRadius),
            strokeWidth = dpToPx(4f).toFloat(), cap = StrokeCap.Round
        )
        // useRounding selects kilojoules: the calorie value is converted first, then rounded to an
        // Int and grouped. Otherwise the raw value is rounded.
        val progressText = if (useRounding) formatIntWithGrouping(app.util.UnitConverter.caloriesToKilojoules(currentValue).roundToInt()).toString()
        else formatIntWithGrouping(currentValue.roundToInt()).toString()
        val targetText = if (useRounding) formatIntWithGrouping(app.util.UnitConverter.caloriesToKilojoules(targetValue).roundToInt()).toString()
        else formatIntWithGrouping(targetValue.roundToInt()).toString()
        val textStyle = TextStyle(
            color = valueColor, fontSize = valueSize
        )

        // The measured widths let each label be centred on its marker, with its top 30 px below
        // the marker's lower end.
        val prog = textMeasurer.measure(progressText, style = textStyle)
        val targ = textMeasurer.measure(targetText, style = textStyle)
        e.drawText(
            prog, topLeft = Offset(
                x1 - prog.size.width / 2,
                y1 - 17 + circleRadius + 30f
            )
        )

        e.drawText(
            targ, topLeft = Offset(
                x2 - targ.size.width / 2,
                y2 - 17 + circleRadius + 30f
            )
        )

        if (isActive) {
            val angleRad = Math.toRadians(endArcAngle.toDouble())
            
            // Animation for the check icon when it appears
            val scale = animatedScale.value
            // The value is read during drawing, so each animation frame redraws the icon at its
            // new size. A scale of 0 draws it with no size.
            val scaledCheckIconSize = iconSize * scale
            // Subtracting half the scaled size centres the icon on the arc's end point, so it
            // grows around that point. dpToPx(3f) and dpToPx(1f) nudge it right and up.
            val iconOffsetX = center.x + (offsetPx * cos(angleRad).toFloat()) - scaledCheckIconSize / 2 + dpToPx(3f)
            val iconOffsetY = center.y + (offsetPx * sin(angleRad).toFloat()) -  scaledCheckIconSize / 2 + offsetPx - dpToPx(1f)
            
            e.withTransform({
                this.scale(scaleX = 1f, scaleY = 1f, pivot = center)
            }) {
                translate(
                    left = iconOffsetX,
                    top = iconOffsetY
                ) {
                    with(checkPainter) {
                        draw(size = Size(scaledCheckIconSize, scaledCheckIconSize))
                    }
                }
            }
        }
    }
}
