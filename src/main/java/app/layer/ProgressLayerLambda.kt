package app.layer

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The graphics layer block of a swipe row's side background (SwipeRevealContent): the background
 * fades in with the drag [progress] (0 to 1) as its alpha. [kind] 3 is the start side, 4 the end
 * side; both fade alike, as AnimatedSwipeContent's side panels do.
 */
class ProgressLayerLambda(
    private val progress: Float,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = progress
    }
}
