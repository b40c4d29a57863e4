package hints

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The coach hint's speech bubble (AiChatContent): a rectangle with corners of [cornerRadius] dp over
 * an arrow [arrowHeight] dp tall, [arrowHalfWidth] dp to each side of its tip. Guess: the arrow
 * points down from the bubble's end side, towards the coach button the hint is aligned to.
 */
class BubbleShape(
    private val cornerRadius: Int,
    private val arrowHeight: Float,
    private val arrowHalfWidth: Int
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toFloat() * this.density }
        val arrow = with(density) { arrowHeight * this.density }
        val halfWidth = with(density) { arrowHalfWidth.toFloat() * this.density }
        val bodyBottom = size.height - arrow
        // The tip sits under the end corner, clear of the rounded part.
        val tipX = if (layoutDirection == LayoutDirection.Ltr) size.width - radius - halfWidth else radius + halfWidth
        val path = Path().apply {
            addRoundRect(RoundRect(0f, 0f, size.width, bodyBottom, CornerRadius(radius, radius)))
            moveTo(tipX - halfWidth, bodyBottom)
            lineTo(tipX, size.height)
            lineTo(tipX + halfWidth, bodyBottom)
            close()
        }
        return Outline.Generic(path)
    }
}
