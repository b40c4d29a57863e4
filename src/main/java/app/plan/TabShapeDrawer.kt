package app.plan

import android.graphics.RectF
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Path
import app.plan.PathMeasureWrapper
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Draws a tab outline as two open strokes, top half and bottom half, each running left to right
 * from the vertical midpoint.
 */
class TabShapeDrawer(
    val cornerRadius: Float,
    val fullTopPath: Path,
    val fullBottomPath: Path,
    val topPathMeasure: PathMeasureWrapper,
    val animatedTopPath: Path,
    val bottomPathMeasure: PathMeasureWrapper,
    val animatedBottomPath: Path,
    val color: Long
) : (DrawScope) -> Unit {

    override fun invoke(s: DrawScope) {
        var arcRect: RectF? = null  // scratch bounds of the arcs (AndroidPath keeps one too)

        val topPath = fullTopPath
        val bottomPath = fullBottomPath

        // The packed size holds width bits in the high 32 and height bits in the low 32, each read
        // back as a Float.
        val w = s.size.packedValue shr 32 and 0xffffffffL
        val h = s.size.packedValue and 0xffffffffL
        val wF = Float.fromBits(w.toInt())
        val hF = Float.fromBits(h.toInt())

        val strokePx = s.toPx(1.5f) // Equivalent to with(density) { 1.5f.dp.toPx() }

        val midY = hF / 2f
        // Keep the radius within half the width and half the height
        val effectiveRadius = minOf(cornerRadius, minOf(wF / 2f, midY))

        // --- 1. Define Full Tab Shape (Top Half) ---
        topPath.reset()
        topPath.moveTo(0f, midY) // Start middle-left
        topPath.lineTo(0f, effectiveRadius) // Line up
        // Top-left corner
        if (arcRect == null) {
            arcRect = RectF()
        }
        // The arc box is a square of side 2r in the corner, so the 90 degree arc from 180 to 270
        // meets both straight edges exactly.
        arcRect!!.set(0f, 0f, effectiveRadius * 2, effectiveRadius * 2)
        topPath.asAndroidPath().arcTo(arcRect!!, 180f, 90f, false)
        topPath.lineTo(wF - effectiveRadius, 0f) // Line to top-right start
        // Top-right corner
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(wF - effectiveRadius * 2, 0f, wF, effectiveRadius * 2)
        topPath.asAndroidPath().arcTo(arcRect!!, 270f, 90f, false)
        topPath.lineTo(wF, midY) // Line to middle-right end
        // No closePath for open strokes

        // --- 2. Define Full Tab Shape (Bottom Half) ---
        bottomPath.reset()
        bottomPath.moveTo(0f, midY) // Start middle-left
        bottomPath.lineTo(0f, hF - effectiveRadius) // Line down to bottom-left start
        // Bottom-left corner
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(0f, hF - effectiveRadius * 2, effectiveRadius * 2, hF)
        // Negative sweeps run the bottom arcs clockwise from the left side so the path keeps going
        // left to right like the top one.
        bottomPath.asAndroidPath().arcTo(arcRect!!, 180f, -90f, false)
        bottomPath.lineTo(wF - effectiveRadius, hF) // Line to bottom-right start
        // Bottom-right corner
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(wF - effectiveRadius * 2, hF - effectiveRadius * 2, wF, hF)
        bottomPath.asAndroidPath().arcTo(arcRect!!, 90f, -90f, false)
        bottomPath.lineTo(wF, midY) // Line to middle-right end

        // --- 3. Animate Stroke Drawing (0 to 1 progress) ---
        topPathMeasure.setPath(fullTopPath)
        // Multiplying by 1.0 takes the whole length, so the copied segment is always the full
        // path.
        val segmentEnd = topPathMeasure.pathMeasure.getLength() * 1.0f
        animatedTopPath.reset()
        topPathMeasure.getSegment(0f, segmentEnd, animatedTopPath)

        bottomPathMeasure.setPath(fullBottomPath)
        val segmentEndBottom = bottomPathMeasure.pathMeasure.getLength() * 1.0f
        animatedBottomPath.reset()
        bottomPathMeasure.getSegment(0f, segmentEndBottom, animatedBottomPath)

        // --- 4. Draw the animated strokes ---
        val style = Stroke(
            width = strokePx,
            join = StrokeJoin.Round,
            cap = StrokeCap.Round
        )

        s.drawPath(
            animatedTopPath,
            color = Color(color.toULong()),
            style = style
        )
        s.drawPath(
            animatedBottomPath,
            color = Color(color.toULong()),
            style = style
        )
    }
}
