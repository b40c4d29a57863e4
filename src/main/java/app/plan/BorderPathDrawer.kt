/*
 * Draws a rounded-rectangle border that grows in two halves. Each half runs from the middle of the
 * left edge to the middle of the right edge, one over the top and one under the bottom. On every
 * draw call both full halves are rebuilt for the current size, measured, and cut to the length
 * their progress state gives, and only the cut pieces are stroked. The four Path objects and two
 * measures belong to the instance and are reset on each call rather than created per frame.
 */
package app.plan

import android.graphics.RectF
import androidx.compose.ui.graphics.Path
import app.plan.PathMeasureWrapper
import androidx.compose.runtime.State
import kotlin.jvm.functions.Function1
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

class BorderPathDrawer(
    val cornerRadius: Float,
    val fullTopPath: Path,
    val fullBottomPath: Path,
    val topPathMeasure: PathMeasureWrapper,
    val animatedTopPath: Path,
    val bottomPathMeasure: PathMeasureWrapper,
    val animatedBottomPath: Path,
    val selectedBorderColor: Long,
    val topProgress: State<out Float>,
    val bottomProgress: State<out Float>
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        var arcRect: RectF? = null  // scratch bounds of the arcs (AndroidPath keeps one too)
        // Stroke width: 1.5 dp converted to pixels.
        val density = drawScope.toPx(1.5f)
        // the size is packed as float bits: width in the high 32 bits, height in the low 32 bits
        val env = (drawScope.size.packedValue shr 32).toInt()
        val aspectRatio = java.lang.Float.intBitsToFloat(env.toInt())
        val layoutWidth = (drawScope.size.packedValue and 0xFFFFFFFFL).toInt()
        val fontScale = java.lang.Float.intBitsToFloat(layoutWidth.toInt())
        // aspect is half the height and radius is half the width; both halves start and end at y =
        // aspect.
        val aspect = fontScale / 2.0f
        val radius = aspectRatio / 2.0f
        val maxR = Math.min(radius, aspect)
        // The corner radius is clamped so corners can't overlap. For a 300 x 100 px area with
        // cornerRadius 60, maxR = min(150, 50) = 50, so r = 50.
        val r = Math.min(cornerRadius, maxR)

        // The top half runs clockwise: up the left edge, around the top-left corner (an arc from
        // 180° sweeping +90°), along the top, around the top-right corner and down to the right
        // middle.
        fullTopPath.reset()
        fullTopPath.moveTo(0.0f, aspect)
        fullTopPath.lineTo(0.0f, r)
        // d is the corner diameter, so each arc sits in a 2r square.
        val d = 2 * r
        val right = d + 0.0f
        val bottom = d
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(0.0f, 0.0f, right, bottom)
        // With forceMoveTo false, arcTo joins the arc to the current point with a line. Each half
        // stays one contour, so the measure returns a single length for it.
        fullTopPath.asAndroidPath().arcTo(arcRect!!, 180.0f, 90.0f, false)
        val topRight = aspectRatio - r
        fullTopPath.lineTo(topRight, 0.0f)
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(aspectRatio - d, 0.0f, aspectRatio, bottom)
        fullTopPath.asAndroidPath().arcTo(arcRect!!, 270.0f, 90.0f, false)
        fullTopPath.lineTo(aspectRatio, aspect)

        // The bottom half mirrors the top with negative sweeps. It also runs from the left middle
        // to the right middle, so both halves advance in the same direction.
        fullBottomPath.reset()
        fullBottomPath.moveTo(0.0f, aspect)
        fullBottomPath.lineTo(0.0f, fontScale - r)
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(0.0f, fontScale - d, right, fontScale)
        fullBottomPath.asAndroidPath().arcTo(arcRect!!, 180.0f, -90.0f, false)
        fullBottomPath.lineTo(topRight, fontScale)
        if (arcRect == null) {
            arcRect = RectF()
        }
        arcRect!!.set(aspectRatio - d, fontScale - d, aspectRatio, fontScale)
        fullBottomPath.asAndroidPath().arcTo(arcRect!!, 90.0f, -90.0f, false)
        fullBottomPath.lineTo(aspectRatio, aspect)

        // setPath must come after the full path is built, because the length is measured from it.
        topPathMeasure.setPath(fullTopPath)
        val topLength = topPathMeasure.pathMeasure.length
        animatedTopPath.reset()
        val topProg = (topProgress.value as Number).toFloat()
        // Keeps only the first topProg × topLength of the half. For example, progress 0.5 on a 400
        // px half ends the drawn piece 200 px along from the left middle.
        topPathMeasure.getSegment(0.0f, topProg * topLength, animatedTopPath)

        bottomPathMeasure.setPath(fullBottomPath)
        val bottomLength = bottomPathMeasure.pathMeasure.length
        animatedBottomPath.reset()
        val bottomProg = (bottomProgress.value as Number).toFloat()
        bottomPathMeasure.getSegment(0.0f, bottomProg * bottomLength, animatedBottomPath)

        val borderStyle = Stroke(width = density, cap = StrokeCap.Round, join = StrokeJoin.Round)
        // selectedBorderColor holds Color's packed bits and is turned back into a Color through
        // its ULong value.
        drawScope.drawPath(animatedTopPath, Color(selectedBorderColor.toULong()), style = borderStyle)
        drawScope.drawPath(animatedBottomPath, Color(selectedBorderColor.toULong()), style = borderStyle)
        return Unit
    }
}
