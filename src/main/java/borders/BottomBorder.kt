package borders

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A [width] line in [color] along the element's bottom edge, over its content (the bottom action
 * button's panel); the bottom-edge counterpart of modifiers.drawCustomTopBorder.
 */
fun Modifier.drawCustomBottomBorder(width: Dp, color: Color): Modifier = drawWithContent {
    drawContent()
    val stroke = width.toPx()
    val y = size.height - stroke / 2
    drawLine(color, Offset(0f, y), Offset(size.width, y), stroke)
}
