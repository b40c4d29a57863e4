/*
 * Serves three roles picked by kind, each reading the animatable's current value: a vertical
 * offset, a horizontal offset, or a draw step fading the content's bottom edge.
 */
package app.barcode.callbacks

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetAndDrawLambda(
    private val state: Animatable<*, *>,
    private val offsetPx: Float,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val density = value as Density
            // Both parts are converted as Dp and negated; state 10.dp, offsetPx 4 and density 2
            // give y = -20 - 8 = -28 px.
            IntOffset(
                x = 0,
                y = with(density) { -(state.value as Dp).roundToPx() - Dp(offsetPx).roundToPx() },
            )
        }
        1 -> {
            val density = value as Density
            // The state value is taken as raw pixels here; state 50 with offsetPx 20 gives x = 30.
            IntOffset(
                x = ((state.value as Number).toFloat() - offsetPx).roundToInt(),
                y = 0,
            )
        }
        else -> {
            val drawScope = value as ContentDrawScope
            val height = (state.value as Number).toFloat()
            // Masks the content with a gradient over the last offsetPx pixels of the animated height.
            val brush = Brush.verticalGradient(
                colors = listOf(Color.Black, Color.Transparent),
                startY = height - offsetPx,
                endY = height,
            )
            // Content is drawn first because DstIn keeps it only where the brush is opaque; height
            // 100 and offsetPx 20 fade it out between y 80 and 100.
            drawScope.drawContent()
            drawScope.drawRect(
                brush = brush,
                blendMode = BlendMode.DstIn,
            )
            Unit
        }
    }
}
