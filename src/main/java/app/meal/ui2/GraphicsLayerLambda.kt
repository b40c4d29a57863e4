/*
 * Applies one of several visual effects, chosen by `kind`, using the two floats `offset` and
 * `size` in a different role for each kind. Kinds 0, 1 and 2 set a uniform scale from `offset` and
 * an alpha from `size`. Kinds 3 and 4 set only an alpha, taken from a ratio clamped to 0..1. Kind
 * 5 draws a centered rounded square on a DrawScope, and any other kind slides and shrinks the
 * layer. The argument is cast to the scope type that the kind expects, so passing the wrong scope
 * throws ClassCastException.
 */
package app.meal.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.abs

internal class GraphicsLayerLambda(
    private val offset: Float,
    private val size: Float,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = offset
                scope.scaleY = offset
                scope.alpha = size
            }
            1 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = offset
                scope.scaleY = offset
                scope.alpha = size
            }
            2 -> {
                val scope = p1 as GraphicsLayerScope
                scope.scaleX = offset
                scope.scaleY = offset
                scope.alpha = size
            }
            3 -> {
                val scope = p1 as GraphicsLayerScope
                // Alpha is the fraction offset/size kept within 0..1. For example, offset 30 and
                // size 60 give 0.5, and offset 120 gives 1.
                scope.alpha = (offset / size).coerceIn(0.0f, 1.0f)
            }
            4 -> {
                val scope = p1 as GraphicsLayerScope
                // Taking the absolute value makes a negative offset fade the same way as a
                // positive one, so -30 over 60 gives 0.5.
                scope.alpha = (abs(offset) / size).coerceIn(0.0f, 1.0f)
            }
            5 -> {
                // Centered rounded square with side `offset` dp and corner radius `size` dp
                val scope = p1 as DrawScope
                val sideDp = offset.dp
                val cornerDp = size.dp
                val strokePx = with(scope) { sideDp.toPx() }
                // Half of the space left after subtracting the side becomes the left and top
                // inset. On a 100 px wide canvas with a 40 px side, leftPx is 30.
                val availableWidth = scope.size.width - strokePx
                val availableHeight = scope.size.height - strokePx
                val leftPx = availableWidth / 2f
                val topPx = availableHeight / 2f
                val cornerPx = with(scope) { cornerDp.toPx() }
                scope.drawRoundRect(
                    color = Color.Transparent,
                    topLeft = Offset(leftPx, topPx),
                    size = Size(strokePx, strokePx),
                    cornerRadius = CornerRadius(cornerPx, cornerPx),
                )
            }
            else -> {
                val scope = p1 as GraphicsLayerScope
                // The translation uses the unclamped `size`, while scale and alpha clamp |size| to
                // 0..1. With size 0.5 this gives scaleY 0.95 and alpha 0.75, and any |size| of 1
                // or more stops them at 0.9 and 0.5.
                scope.translationX = -offset * size
                scope.scaleY = lerp(1.0f, 0.9f, abs(size).coerceIn(0.0f, 1.0f))
                scope.alpha = lerp(1.0f, 0.5f, abs(size).coerceIn(0.0f, 1.0f))
            }
        }
    }
}
