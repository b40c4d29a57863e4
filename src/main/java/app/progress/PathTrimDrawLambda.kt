/*
 * Draws a progress-chart frame in the same way as the padded variant, with three differences. The
 * clip width is simply progress × (width − inset), with no left offset. The gradient spans y = 0
 * to strokeWidth / 1.1. The start dot is chosen through reversed. The smooth curve, the trimmed
 * stroke and the pulse at the last point past 0.95 progress are all rebuilt on each call from
 * progress.value.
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
            val path = androidx.compose.ui.graphics.Path().apply {
                // An empty points list throws here, since first() needs at least one element.
                moveTo(
                    points.first().x,
                    points.first().y

                )
                for (i in 0 until points.size - 1) {
                    val p1 = points[i]
                    val p2 = points[i + 1]

                    // The shared midpoint x used for both controls makes each joint horizontal,
                    // which gives a smooth step shape between the points.
                    val midX = (p1.x + p2.x) / 2

                    cubicTo(
                        midX, p1.y,
                        midX, p2.y,
                        p2.x, p2.y
                    )
                }
            }

            val pathMeasure = PathMeasure()
            pathMeasure.setPath(path.asAndroidPath(), false)
            val totalLength = pathMeasure.length
            val progressPath = androidx.compose.ui.graphics.Path()

            // Only the leading fraction of the curve given by progress is copied into
            // progressPath; at progress 0 the copy is empty, and at 1 it is the whole curve.
            pathMeasure.getSegment(
                0f,
                totalLength * progress.value,
                progressPath.asAndroidPath(),
                true
            )

            // The copy keeps path unchanged while the shape is closed through y = strokeWidth at
            // the last and first x.
            val bottomEdge = Path(path.asAndroidPath()).asComposePath().apply {
                lineTo(points.last().x, strokeWidth)
                lineTo(points.first().x, strokeWidth)
                close()
            }

            val animatedWidth = width - inset
            // For example, width 300 and inset 40 give 260; at progress 0.5 the fill is clipped at
            // x = 130.
            val fillWidth = progress.value * animatedWidth
            drawScope.clipRect(
                left = 0f,
                top = 0f,
                right = fillWidth,
                bottom = drawScope.size.height
            ) {
                // endY is strokeWidth / 1.1; for example, 44 gives 40, so the end color is reached
                // just above y = strokeWidth.
                drawPath(
                    path = bottomEdge,
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(startColor.toULong()), Color(endColor.toULong())),
                        startY = 0f,
                        endY =  strokeWidth * 1f / 1.1f,
                        )
                )
            }

            // Ligne de progression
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
            // For a non-empty list both branches yield points[0], so the dot sits at the first
            // point whatever value reversed has.
            val endPoint = if (reversed) {
                points.first()
            } else {
                points.getOrNull(0) ?: points.first()
            }


            drawScope.drawCircle(
                color = Color(color.toULong()),
                radius = circleRadius,
                center = endPoint
            )

            if (progress.value > 0.95f) {
                // This is 0 at progress 0.95 and 1 at progress 1.0; for example, 0.99 gives 0.8.
                val pulseProgress = (progress.value - 0.95f) / 0.05f
                drawScope.drawCircle(
                    color = Color(color.toULong()),
                    radius = circleRadius,
                    center = points.last(),
                    alpha = pulseProgress
                )
                // The halo is twice the radius at a quarter of the pulse alpha.
                drawScope.drawCircle(
                    color = Color(color.toULong()).copy(alpha = pulseProgress * 0.25f),
                    radius = circleRadius * 2,
                    center = points.last()
                )
            }
        }

    }
