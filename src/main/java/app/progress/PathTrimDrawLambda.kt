package app.progress

import android.graphics.Path
import android.graphics.PathMeasure
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.measurement.ComponentFactory
import drawing.StrokeStyle
import androidx.compose.ui.geometry.Offset
import graphics.ColorValue
import androidx.compose.ui.graphics.vector.PathBuilder
import graphics.PathBuilders
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.notifications4.dpToPx

/**
 * Same drawing as PathProgressDrawLambda, except that the fill width is progress × (width − inset)
 * with no leading offset.
 */
class PathTrimDrawLambda(
    val progress: Animatable<Float, AnimationVector1D>,
    val width: Float,
    val inset: Float,
    val color: Long,
    val reversed: Boolean,
    val points: List<Offset>,
    val strokeWidth: Float,
    val startColor: Long,
    val endColor: Long,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
            val path = PathBuilders.create().apply {
                moveTo(
                    points.first().x,
                    points.first().y

                )
                // Each segment uses horizontal tangents through the midpoint x, as in the other
                // draw lambda.
                for (i in 0 until points.size - 1) {
                    val p1 = points[i]
                    val p2 = points[i + 1]

                    val midX = (p1.x + p2.x) / 2

                    cubicTo(
                        midX, p1.y,
                        midX, p2.y,
                        p2.x, p2.y
                    )
                }
            }

            val pathMeasure = PathMeasure()
            pathMeasure.setPath(path.path, false)
            val totalLength = pathMeasure.length
            val progressPath = PathBuilders.create()

            // With startWithMoveTo set to true, the extracted segment begins with its own moveTo.
            pathMeasure.getSegment(
                0f,
                totalLength * progress.value,
                progressPath.path,
                true
            )

            val bottomEdge = PathBuilder(Path(path.path)).apply {
                lineTo(points.last().x, strokeWidth)
                lineTo(points.first().x, strokeWidth)
                close()
            }

            // For example, width 300, inset 40 and progress 0.5 give a fill that stops at x = 130.
            val animatedWidth = width - inset
            val fillWidth = progress.value * animatedWidth
            drawScope.clipRect(
                left = 0f,
                top = 0f,
                right = fillWidth,
                bottom = drawScope.size.height
            ) {
                drawPath(
                    path = bottomEdge,
                    brush = ComponentFactory.createRadialGradient(
                        colors = listOf(ColorValue(startColor), ColorValue(endColor)),
                        centerX = 0f,
                        centerY =  strokeWidth * 1f / 1.1f,
                        )
                )
            }

            // Ligne de progression
            drawScope.drawPath(
                path = progressPath,
                color = color,
                style = StrokeStyle(
                    width = drawScope.dpToPx(3),
                    // round cap
                    cap = 1
                )
            )

            val circleRadius = drawScope.dpToPx(6)
            // Both branches resolve to the first point, because getOrNull(0) on a non-empty list
            // is the first element.
            val endPoint = if (reversed) {
                points.first()
            } else {
                points.getOrNull(0) ?: points.first()
            }


            drawScope.drawCircle(
                color = color,
                radius = circleRadius,
                center = endPoint
            )

            if (progress.value > 0.95f) {
                // Fades the end markers in over the last 5% of progress; for example, 0.99 gives
                // 0.8.
                val pulseProgress = (progress.value - 0.95f) / 0.05f
                drawScope.drawCircle(
                    color = color,
                    radius = circleRadius,
                    center = points.last(),
                    alpha = pulseProgress
                )
                drawScope.drawCircle(
                    color = ColorValue.withAlpha(color, pulseProgress * 0.25f),
                    radius = circleRadius * 2,
                    center = points.last()
                )
            }
        }

    }
