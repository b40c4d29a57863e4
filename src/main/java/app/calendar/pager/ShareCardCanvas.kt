/*
 * Draws a circular gauge centred on the canvas. A fixed 315° track is drawn first, and a second
 * arc of strokeLength degrees is laid over it. Centred text comes next: either primaryLabel alone,
 * or secondaryLabel with extraLabel below it. Last comes an optional image placed just above where
 * secondaryLabel would start.
 */
package app.calendar.pager

import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import app.notifications4.dpToPx
import androidx.compose.ui.text.drawText
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.geometry.Offset as Offset2
import androidx.compose.ui.geometry.Size as Size2
import androidx.compose.ui.unit.IntOffset as IntOffset2
import androidx.compose.ui.unit.IntSize as IntSize2
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Dibuja dos arcos con el mismo ángulo inicial, las etiquetas de texto centradas
 * y, si se pide, la imagen PNG encima de ellas.
 */
private class ShareCardCanvas(
    private val size: Float,
    private val strokeWidth: Float,
    private val color: Color,
    private val radius: Float,
    private val secondaryColor: Color,
    private val strokeLength: Float,
    private val hasPrimaryLabel: Boolean,
    private val primaryLabel: TextLayoutResult,
    private val secondaryLabel: TextLayoutResult,
    private val labelGap: Int,
    private val extraLabel: TextLayoutResult,
    private val extraLabelOffset: Float,
    private val showWatermark: Boolean,
    private val imageSize: Int,
    private val imageHeight: Int,
    private val pngImage: ImageResult
) : (DrawScope) -> Unit{
    override fun invoke(p1: DrawScope) {
        // The track always spans 315°, which leaves a 45° gap in the ring.
        val sweepAngle = 315f

        // The arc's bounding square of side size is centred on the canvas. For example, with
        // center 200 and size 100, topLeft is 150.
        p1.drawArc(
            color = color,
            startAngle = radius,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset2(p1.center.x - size / 2f, p1.center.y - size / 2f),
            size = Size2(size, size),
            style = StrokeStyle(
                width = strokeWidth,
                cap = StrokeCap.Round
            )
        )
        // The second arc is drawn after the track, so it paints over it. The value stored in
        // radius is the start angle of both arcs.
        p1.drawArc(
            color = secondaryColor,
            startAngle = radius,
            sweepAngle = strokeLength,
            useCenter = false,
            topLeft = Offset2(p1.center.x - size / 2f, p1.center.y - size / 2f),
            size = Size2(size, size),
            style = StrokeStyle(
                width = strokeWidth,
                cap = StrokeCap.Round
            )
        )

        // Las mitades de los tamaños de texto e imagen se calculan con división entera.
        if (hasPrimaryLabel) {
            // The top is 0.6 of the text height above the centre, so a 50 px tall label starts 30
            // px above and sits slightly high.
            p1.drawText(
                textLayoutResult = primaryLabel,
                topLeft = Offset2(
                    p1.center.x - primaryLabel.size.width / 2,
                    p1.center.y - primaryLabel.size.height * 0.6f,
                )
            )
        } else {
            // The label's bottom edge lands 5 dp plus labelGap below the centre.
            p1.drawText(
                textLayoutResult = secondaryLabel,
                topLeft = Offset2(
                    p1.center.x - secondaryLabel.size.width / 2,
                    p1.center.y - secondaryLabel.size.height + 5.dpToPx() + labelGap.toFloat()
                )
            )
            // The label is vertically centred, then pushed down by extraLabelOffset dp plus
            // labelGap.
            p1.drawText(
                textLayoutResult = extraLabel,
                topLeft = Offset2(
                    p1.center.x - extraLabel.size.width / 2,
                    p1.center.y - extraLabel.size.height / 2 + extraLabelOffset.dpToPx() + labelGap.toFloat()
                )
            )
        }

        // The y offset equals the secondary label's top minus imageHeight, so the image's bottom
        // meets that label's top. secondaryLabel is measured even when primaryLabel was drawn.
        if (showWatermark) p1.drawImage(
            image = pngImage, dstOffset = IntOffset2(
                (p1.center.x - imageSize / 2).roundToInt(),
                (p1.center.y - imageHeight - secondaryLabel.size.height + 5f.dpToPx()).roundToInt() + labelGap
            ),
            dstSize = IntSize2(imageSize, imageHeight)
        )
    }
}
