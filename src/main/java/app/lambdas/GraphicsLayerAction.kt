/*
 * Shifts a graphics layer sideways by three times an animated value, and only while enabled; when
 * disabled the layer's translationX is left untouched.
 */
package app.lambdas

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Graphics layer block that, when [enabled], applies three times the animated value of [state].
 */
class GraphicsLayerAction(
        private val enabled: Boolean,
        private val state: androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState<*, *>,
        private val kind: Int
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * Every kind takes the same path. With state.value at 2.5 and enabled true, translationX
     * becomes 7.5, and an animated value that is not a Number fails the cast.
     */
    override fun invoke(layer: GraphicsLayerScope) {
        when (kind) {
            0 ->
                    if (this@GraphicsLayerAction.enabled) {
                        layer.translationX = ((state.value as Number).toFloat() * 3)
                    }
            1 ->
                    if (this@GraphicsLayerAction.enabled) {
                        layer.translationX = ((state.value as Number).toFloat() * 3)
                    }
            else ->
                    if (this@GraphicsLayerAction.enabled) {
                        layer.translationX = ((state.value as Number).toFloat() * 3)
                    }
        }
    }
}
