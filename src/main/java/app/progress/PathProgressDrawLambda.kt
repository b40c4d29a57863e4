/*
 * Draws one frame of a progress chart. It builds a smooth curve through points, strokes the part
 * of it that progress covers, and fills a gradient band between the curve and the line y =
 * strokeWidth, clipped to a width that grows with progress. It puts a dot at the first point, and
 * once progress passes 0.95 it fades in a dot and a halo at the last point. All geometry is
 * rebuilt from progress.value on each call, so animating that Animatable is what drives redraws.
 */
package app.progress

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

class PathProgressDrawLambda(
    val progress: Animatable<Float, AnimationVector1D>,
    val padding: Int,
    val size: Float,
    val color: Long,
    val points: List<Offset>,
    val strokeWidth: Float,
    val startColor: Long,
    val endColor: Long,
    val offset: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val path = androidx.compose.ui.graphics.Path().apply {
            // points must be non-empty, because first() throws NoSuchElementException on an empty
            // list; a single point gives a path with no segments.
            moveTo(
                points.first().x,
                points.first().y
            )

            for (i in 0 until points.size - 1) {
                val p1 = points[i]
                val p2 = points[i + 1]
                // Both control points sit at the horizontal midpoint, so the curve leaves and
                // enters each point horizontally; for example, (0,10) to (20,30) uses the controls
                // (10,10) and (10,30).
                val midX = (p1.x + p2.x) / 2

                cubicTo(
                    midX, p1.y,
                    midX, p2.y,
                    p2.x, p2.y
                )
            }
        }

        val pathMeasure = PathMeasure()
        // forceClosed is false, so the length covers only the open curve and not a closing edge
        // back to the start.
        pathMeasure.setPath(path.asAndroidPath(), false)
        val totalLength = pathMeasure.length
        val progressPath = androidx.compose.ui.graphics.Path()

        // This copies the first totalLength × progress of the curve; for example, a length of 200
        // at progress 0.25 yields the first 50 px, started with a moveTo.
        pathMeasure.getSegment(
            0f,
            totalLength * progress.value,
            progressPath.asAndroidPath(),
            true
        )

        // The curve is copied so that the closing edges added here leave path untouched. The shape
        // runs along the curve, drops to y = strokeWidth at the last x, returns to the first x,
        // and closes.
        val bottomEdge = Path(path.asAndroidPath()).asComposePath().apply {
            this.lineTo(
                points.last().x,
                strokeWidth
            )

            this.lineTo(
                points.first().x,
                strokeWidth
            )

            this.close()
        }

        val animatedWidth = size - padding * 2
        // The fill starts at padding and covers the rest of the width proportionally; for example,
        // size 300 and padding 20 give 260, and progress 0.5 clips at 20 + 130 = 150.
        val fillWidth = padding + (progress.value * animatedWidth)
        drawScope.clipRect(
            left = 0f,
            top = 0f,
            right = fillWidth,
            bottom = drawScope.size.height
        ) {
            // The gradient runs vertically from y = offset to y = strokeWidth; outside that span
            // the brush clamps to the end colors.
            drawPath(
                path = bottomEdge,
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(startColor.toULong()),
                        Color(endColor.toULong())
                    ),
                    startY = offset,
                    endY = strokeWidth,
                )
            )
        }

        // Draw progress line
        drawScope.drawPath(
            path = progressPath,
            color = Color(color.toULong()),
            style = Stroke(
                width = with(drawScope) { 3.dp.toPx() },
                // round cap
                cap = StrokeCap.Round
            )
        )

        val circleRadius = with(drawScope) { 6.dp.toPx() }
        // This dot is always drawn at the first point; it does not move with the progress tip.
        val currentPoint = points.first()
        drawScope.drawCircle(
            color = Color(color.toULong()),
            radius = circleRadius,
            center = currentPoint
        )

        // Pulsing effect
        if (progress.value > 0.95f) {
            // Alpha rises linearly from 0 at progress 0.95 to 1 at progress 1.0; for example,
            // 0.975 gives 0.5.
            val alpha = (progress.value - 0.95f) / 0.05f
            drawScope.drawCircle(
                color = Color(color.toULong()),
                radius = circleRadius,
                center = points.last(),
                alpha = alpha
            )
            // The halo has twice the dot's radius at a quarter of its alpha, so it is at most 0.25
            // opaque.
            drawScope.drawCircle(
                color = Color(color.toULong()).copy(alpha = alpha * 0.25f),
                radius = circleRadius * 2,
                center = points.last()
            )
        }
    }
}
