package app.plan2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Draws a [color] line of width [start] along the left edge and of width [end] along the right edge
 * behind the content (PlannerFoodItems' row, 0.5dp each). Guess: the two sizes are the widths of
 * the left and right shadows.
 */
fun Modifier.drawSideShadows(start: Dp, end: Dp, color: Color): Modifier = drawBehind {
    val startWidth = start.toPx()
    val endWidth = end.toPx()
    drawRect(color, topLeft = Offset.Zero, size = Size(startWidth, size.height))
    drawRect(color, topLeft = Offset(size.width - endWidth, 0f), size = Size(endWidth, size.height))
}
