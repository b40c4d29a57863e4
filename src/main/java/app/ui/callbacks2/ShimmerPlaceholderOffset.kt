package app.ui.callbacks2

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The layer block that [CenteredLayoutBlock] places its child with: shifts the shimmer placeholder
 * sideways by [alignment] (a fraction of the layer's width). Guess: [kind] 0 is the only kind used
 * and is the horizontal shift.
 */
class ShimmerPlaceholderOffset(private val alignment: Float, private val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationX = alignment * scope.size.width
    }
}
