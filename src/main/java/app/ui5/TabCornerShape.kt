/*
 * Builds a rounded rectangle whose bottom carries a triangular pointer that reaches the shape's
 * bottom edge near the right corner, and layoutDirection is not read. The dp values are converted
 * with the density. One closed contour is then traced clockwise from the top-left, with lines
 * drawn through the Compose Path and corner arcs through its platform Path view.
 */
package app.ui5

import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/**
 * Rounded rectangle with a triangular pointer below its bottom edge, next to the
 * bottom-right corner. [tabHeight] is the pointer's height, taken off the rectangle,
 * and [tabWidth] is half the pointer's base width.
 */
class TabCornerShape(
    val cornerRadius: Float,
    val tabHeight: Float,
    val tabWidth: Float
) : Shape {
    override fun createOutline(shapeSize: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val size = shapeSize.packedValue
        val radius = with(density) { cornerRadius.dp.toPx() }
        val pointerHeight = with(density) { tabHeight.dp.toPx() }
        val pointerHalfWidth = with(density) { tabWidth.dp.toPx() }
        val pathBuilder = Path()
        var arcRect: RectF? = null  // scratch bounds of the arcs (AndroidPath keeps one too)
        val path = pathBuilder.asAndroidPath()
        // Size packs the width's float bits in the upper 32 bits and the height's in the lower 32.
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 4294967295L).toInt())
        // For example, at density 1, a width of 200, height 100, radius 8, pointer height 10 and
        // half width 6 give bodyBottom 90, diameter 16 and edgeEnd 192.
        val bodyBottom = height - pointerHeight
        val factor = 2f
        val diameter = factor * radius
        val right = width
        pathBuilder.moveTo(radius, 0f)
        val edgeEnd = right - radius
        pathBuilder.lineTo(edgeEnd, 0f)
        val arcLeft = right - diameter
        // Only this check creates the RectF, and each later set() reuses it before arcTo reads it.
        if (arcRect == null) {
            arcRect = RectF()
        }
        val topRight = arcRect!!
        topRight.set(arcLeft, 0f, right, diameter)
        val topRightArc = arcRect!!
        // Angles run clockwise from the positive x axis, so starting at 270 and sweeping 90 turns
        // from the top edge down the right side.
        path.arcTo(topRightArc, 270f, 90f, false)
        pathBuilder.lineTo(right, bodyBottom - radius)
        val arcTop = bodyBottom - diameter
        if (arcRect == null) {
            arcRect = RectF()
        }
        val bottomRight = arcRect!!
        bottomRight.set(arcLeft, arcTop, right, bodyBottom)
        val bottomRightArc = arcRect!!
        path.arcTo(bottomRightArc, 0f, 90f, false)
        // Pointer below the bottom edge
        val tipX = edgeEnd - pointerHalfWidth
        val pointerLeft = edgeEnd - pointerHalfWidth * factor
        // In the example the pointer goes from (192, 90) to its tip at (186, 100) and back up to
        // (180, 90).
        pathBuilder.lineTo(tipX, height)
        pathBuilder.lineTo(pointerLeft, bodyBottom)
        pathBuilder.lineTo(radius, bodyBottom)
        if (arcRect == null) {
            arcRect = RectF()
        }
        val bottomLeft = arcRect!!
        bottomLeft.set(0f, arcTop, diameter, bodyBottom)
        val bottomLeftArc = arcRect!!
        path.arcTo(bottomLeftArc, 90f, 90f, false)
        pathBuilder.lineTo(0f, radius)
        if (arcRect == null) {
            arcRect = RectF()
        }
        val topLeft = arcRect!!
        topLeft.set(0f, 0f, diameter, diameter)
        val topLeftArc = arcRect!!
        path.arcTo(topLeftArc, 180f, 90f, false)
        pathBuilder.close()
        return Outline.Generic(pathBuilder)
    }
}
