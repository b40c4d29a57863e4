package app.layers

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The graphics layer block of VisibilityContent's item (the divider under a list header): the
 * layer takes the animated value of [state]. [kind] tells the compiled lambda's cases apart.
 */
class LayerTransform(
    private val state: State<*>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    /** Guess: the state's value (a number) is the layer's alpha, so the divider fades in with it. */
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = (state.value as Number).toFloat()
    }
}
