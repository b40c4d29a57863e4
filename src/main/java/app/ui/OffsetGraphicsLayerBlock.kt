package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

// graphicsLayer block: shifts the content by the owner's offset and, when
// fading is enabled, lowers its alpha to match.
class OffsetGraphicsLayerBlock(private val owner: CollapsibleState, private val maxOffsetFraction: Float, private val fadeEnabled: Boolean) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(it: GraphicsLayerScope) {
        // Example: collapseFraction 0.5, offsetRange 200 and maxOffsetFraction 0.5 give an offset
        // of -50.
        val offset = -(owner.collapseFraction * owner.offsetRange) * maxOffsetFraction
        it.translationY = offset
        // Clamping keeps alpha within 0 to 1 even when collapseFraction goes outside that range.
        it.alpha = if (fadeEnabled) (1f - owner.collapseFraction).coerceIn(0f, 1f) else 1f
    }
}
