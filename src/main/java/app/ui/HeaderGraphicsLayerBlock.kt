/*
 * Copies two state values onto a graphics layer on every call; kind decides whether the first
 * value moves or scales it.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// graphicsLayer blocks: translation or scale from the first state, alpha from the second.
class HeaderGraphicsLayerBlock(private val headerTranslationY: State<Float>, private val headerAlpha: State<Float>, private val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(it: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                it.translationY = headerTranslationY.value
                it.alpha = headerAlpha.value
            }
            else -> {
                // Here the value named headerTranslationY serves as a scale factor for both axes,
                // so 1 leaves the size unchanged.
                it.scaleX = headerTranslationY.value
                it.scaleY = headerTranslationY.value
                it.alpha = headerAlpha.value
            }
        }
    }
}
