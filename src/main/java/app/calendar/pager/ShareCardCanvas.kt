package app.calendar.pager

import app.draw.StrokeStyle
import app.image.ImageResult
import app.notifications4.dpToPx
import app.text.TextDrawer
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
    /**
     * Both arcs share the same startAngle (taken from radius) and topLeft, so the secondary arc
     * overlays the start of the primary ring.
     */
    override fun invoke(p1: DrawScope) {
        // The primary ring always sweeps 315 degrees, leaving a 45-degree gap; strokeLength sets
        // how much of it the secondary arc covers.
        val sweepAngle = 315f

        p1.drawArc(
            color = color,
            startAngle = radius,
            sweepAngle = sweepAngle,
            topLeft = Offset2(p1.canvasSize().width - size / 2f, p1.canvasSize().height - size / 2f),
            size = Size2(size, size),
            style = StrokeStyle(
                width = strokeWidth,
                cap = 1
            )
        )
        // Drawn second so the secondary color paints over the primary arc where they overlap.
        p1.drawArc(
            color = secondaryColor,
            startAngle = radius,
            sweepAngle = strokeLength,
            topLeft = Offset2(p1.canvasSize().width - size / 2f, p1.canvasSize().height - size / 2f),
            size = Size2(size, size),
            style = StrokeStyle(
                width = strokeWidth,
                cap = 1
            )
        )

        // Las mitades de los tamaños de texto e imagen se calculan con división entera.
        if (hasPrimaryLabel) {
            // Placed 60% of the text height above the canvas height reference, not centred on it
            // vertically.
            TextDrawer.drawText(
                drawScope = p1,
                textLayoutResult = primaryLabel,
                topLeft = Offset2(
                    p1.canvasSize().width - primaryLabel.size.width / 2,
                    p1.canvasSize().height - primaryLabel.size.height * 0.6f,
                )
            )
        } else {
            // Secondary and extra labels are both shifted down by labelGap, so changing it moves
            // them together.
            TextDrawer.drawText(
                drawScope = p1,
                textLayoutResult = secondaryLabel,
                topLeft = Offset2(
                    p1.canvasSize().width - secondaryLabel.size.width / 2,
                    p1.canvasSize().height - secondaryLabel.size.height + 5.dpToPx() + labelGap.toFloat()
                )
            )
            // Offset by extraLabelOffset converted from dp to px, unlike the fixed 5 dp of the
            // secondary label.
            TextDrawer.drawText(
                drawScope = p1,
                textLayoutResult = extraLabel,
                topLeft = Offset2(
                    p1.canvasSize().width - extraLabel.size.width / 2,
                    p1.canvasSize().height - extraLabel.size.height / 2 + extraLabelOffset.dpToPx() + labelGap.toFloat()
                )
            )
        }

        // Vertical position uses secondaryLabel height even when the primary label was drawn, plus
        // the same 5 dp and labelGap, so the image sits above where the secondary label would be.
        if (showWatermark) p1.drawImage(
            image = pngImage, topLeft = IntOffset2(
                (p1.canvasSize().width - imageSize / 2).roundToInt(),
                (p1.canvasSize().height - imageHeight - secondaryLabel.size.height + 5f.dpToPx()).roundToInt() + labelGap
            ),
            size = IntSize2(imageSize, imageHeight)
        )
    }
}
