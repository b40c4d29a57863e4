package app.material

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp

/**
 * The content of InfiniteColorSurface's surface (AppComposablesKt), in the shape of its source-form sibling
 * infiniteColorBorder: [content] first, then the shape's outline stroked [width] dp wide with [brush], turned by the
 * current [rotation] angle in degrees.
 */
class BorderContent(
    private val width: Float,
    private val rotation: State<Float>,
    private val brush: Brush,
    private val shape: Shape,
    private val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
            Box(
                modifier = Modifier.drawWithContent {
                    // Content is drawn first so the outline sits on top of it.
                    drawContent()
                    rotate(rotation.value) {
                        drawOutline(
                            outline = shape.createOutline(size, layoutDirection, this),
                            brush = brush,
                            style = Stroke(width = Dp(width).toPx()),
                        )
                    }
                },
            ) {
                (content as @Composable () -> Unit)()
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
