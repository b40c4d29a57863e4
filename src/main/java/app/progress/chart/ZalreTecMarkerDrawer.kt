/*
 * Draws a horizontal range gauge: a full-width track, a colored segment between two fractional
 * positions with end ticks, a downward triangle at an animated position with value labels above
 * it, and labels plus an icon beneath. The class is itself a DrawScope lambda, so a caller can
 * pass it wherever a draw block is taken. All layouts, colors and the animation come in through
 * the constructor. Positions are fractions of the canvas width, and text x positions are clamped
 * to the canvas. The shared native Paint is reconfigured on every call.
 */
package app.progress.chart

import android.content.res.Resources
import android.graphics.CornerPathEffect
import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.notifications4.dpToPx

/**
 * The TextLayoutResults arrive already measured; startFraction and endFraction are multiplied by
 * width without clamping, while the animated position is clamped to the canvas.
 */
internal class ZalreTecMarkerDrawer(
    private val markerWidth: androidx.compose.ui.unit.Dp,
    private val markerPadding: androidx.compose.ui.unit.Dp,
    private val arrowWidth: androidx.compose.ui.unit.Dp,
    private val gapSize: androidx.compose.ui.unit.Dp,
    private val topPadding: androidx.compose.ui.unit.Dp,
    private val valueLayout: TextLayoutResult,
    private val backgroundColor: Color,
    private val startFraction: Float,
    private val endFraction: Float,
    private val lineColor: Color,
    private val animatedValue: Animatable<Float, AnimationVector1D>,
    private val secondaryLayout: TextLayoutResult,
    private val showSecondary: Boolean,
    private val labelSpacing: androidx.compose.ui.unit.Dp,
    private val leftLayout: TextLayoutResult,
    private val rightLayout: TextLayoutResult,
    private val bottomLayout: TextLayoutResult,
    private val markerIcon: ImageBitmap,
    private val nativePaint: Paint,
    private val markerColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val strokeWidthPx = markerWidth.toPx()
            val triangleHeightPx = markerPadding.toPx()
            val triangleWidthPx = arrowWidth.toPx()
            val gapPx = gapSize.toPx()

            val w = scope.size.width
            // h is half the width and is used only as the horizontal center of the icon-and-label
            // row at the bottom.
            val h = w / 2f
            val top = topPadding.toPx()
            // The track sits low enough to leave room above it for the value label and triangle:
            // with top 8, label height 40, triangle 12 and stroke 6 px, lineY = 8 + 40 + 12 + 3 =
            // 63.
            val lineY = top + valueLayout.size.height + triangleHeightPx + strokeWidthPx / 2

            // With a width of 300 px and fractions 0.2 and 0.7, the segment runs from x 60 to x
            // 210.
            val startX = w * startFraction
            val endX = w * endFraction


            // Background line across the full width
            scope.drawLine(
                color = backgroundColor,
                start = Offset(0f, lineY),
                end = Offset(w, lineY),
                strokeWidth = strokeWidthPx,
                cap = StrokeCap.Round
            )

            // Range line between start and end, with a vertical tick at each end
            val tickTopY = lineY - 8f.dpToPx()
            // Each tick spans 8 dp above and below the line center and sits 2 dp outside its end
            // of the segment.
            val tickBottomY = lineY + 8f.dpToPx()
            val tickWidthPx = 4f.dpToPx().toFloat()
            scope.drawLine(
                color = lineColor,
                start = Offset(startX - 2f.dpToPx(), tickTopY),
                end = Offset(startX - 2f.dpToPx(), tickBottomY),
                strokeWidth = tickWidthPx,
                cap = StrokeCap.Round
            )
            scope.drawLine(
                color = lineColor,
                start = Offset(startX, lineY),
                end = Offset(endX, lineY),
                strokeWidth = strokeWidthPx,
                cap = StrokeCap.Round
            )
            scope.drawLine(
                color = lineColor,
                start = Offset(endX + 2f.dpToPx(), tickTopY),
                end = Offset(endX + 2f.dpToPx(), tickBottomY),
                strokeWidth = tickWidthPx,
                cap = StrokeCap.Round
            )

            // Triangle marking the animated value
            val triangleY = lineY - strokeWidthPx / 2
            // An animated value of 1.2 on a 300 px canvas gives 360, clamped to 300, so an
            // overshooting animation keeps the marker on the canvas.
            val triangleCenterX = (animatedValue.value * w).coerceIn(0f, w)
            // The base is raised by the triangle height minus 3 dp, so the apex ends 3 dp below
            // the track's top edge and overlaps the stroke.
            val triangleTopY = triangleY - triangleHeightPx + 3f.dpToPx()
            val path = Path().apply {
                // Apex points down towards the line
                moveTo(triangleCenterX, triangleTopY + triangleHeightPx)
                lineTo(triangleCenterX - triangleWidthPx / 2, triangleTopY)
                lineTo(triangleCenterX + triangleWidthPx / 2, triangleTopY)
                close()
            }
            val canvas = scope.drawContext.canvas.nativeCanvas
            // Color and a 6 px corner effect are written onto the shared Paint, which changes it
            // for any other user of that Paint; drawing through the native canvas applies the
            // rounded corners.
            nativePaint.color = markerColor.toArgb()
            nativePaint.pathEffect = CornerPathEffect(6f)
            canvas.drawPath(
                path.asAndroidPath(), nativePaint
            )

            // Value label (main, above triangle, animated)
            val valueY =
                triangleTopY - valueLayout.size.height - (8 * Resources.getSystem().displayMetrics.density)
            val valueX = triangleCenterX - (valueLayout.size.width / 2)
            val maxX = w - valueLayout.size.width
            // With a 300 px canvas and an 80 px label, maxX is 220; a marker at x 20 gives valueX
            // -20, clamped to 0. coerceIn needs maxX to be at least 0, so the label must not be
            // wider than the canvas.
            val valueStartX = valueX.coerceIn(0f, maxX)
            scope.drawText(
                textLayoutResult = valueLayout,
                topLeft = Offset(valueStartX, valueY)
            )

            // Secondary value label (above main value), clamped by the main value's width
            val secondaryY = triangleTopY - valueLayout.size.height -
                    10 * Resources.getSystem().displayMetrics.density - valueLayout.size.height
            val secondaryX = triangleCenterX - (secondaryLayout.size.width / 2)
            val secondaryStartX = secondaryX.coerceIn(0f, maxX)
            // The position is computed even when the label is hidden; showSecondary only decides
            // whether it is drawn.
            if (showSecondary) {
                scope.drawText(
                    textLayoutResult = secondaryLayout,
                    topLeft = Offset(secondaryStartX, secondaryY)
                )
            }

            // Bottom labels under the range start and end
            val bottomY = lineY + strokeWidthPx / 2 + labelSpacing.toPx()
            // Each label is centered under its end of the segment, then kept inside the canvas by
            // its own width.
            val minX = startX - leftLayout.size.width / 2
            val maxXx = endX - rightLayout.size.width / 2
            scope.drawText(
                textLayoutResult = leftLayout,
                topLeft = Offset(minX.coerceIn(0f, w - leftLayout.size.width), bottomY)
            )
            scope.drawText(
                textLayoutResult = rightLayout,
                topLeft = Offset(maxXx.coerceIn(0f, w - rightLayout.size.width), bottomY)
            )
            // Icon followed by the bottom label, centered horizontally
            val last = Offset(
                (h - (gapPx + 4.dp.toPx() + bottomLayout.size.width).div(2) - 2f.dpToPx()),
                bottomY
            )
            // The row is the icon (a gapPx square), 4 dp, then the label, centered on h and
            // shifted left 2 dp: at density 2 with width 300, gap 24 and label 100 px, x = 150 -
            // (24 + 8 + 100) / 2 - 4 = 80.
            scope.drawImage(
                image = markerIcon,
                dstOffset = IntOffset(last.x.toInt(), last.y.toInt()),
                dstSize = IntSize(gapPx.toInt(), gapPx.toInt())
            )
            // The label starts 1 dp after the icon's right edge, at 106 px in that example, on the
            // same baseline row as the other bottom labels.
            val last1 = Offset(last.x + gapPx + 1.dp.toPx(), bottomY)
            scope.drawText(
                textLayoutResult = bottomLayout,
                topLeft = last1
            )
        }
    }
}
