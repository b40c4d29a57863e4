/*
 * Adapts a transform-gesture callback of zoom, pan and rotation into a coroutine launch of
 * springOffsetCoroutine. It forwards the gesture's new scale and pan together with the shared
 * animatables, the container size, the scale limits and the aspect-ratio state, and it does not
 * use the rotation value.
 */
package app.segmented

import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.core.Animatable
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DragUpdateHandler(
    private val scope: CoroutineScope,
    private val scale: Animatable<Float, *>,
    private val containerWidth: Float,
    private val containerHeight: Float,
    private val offsetX: Animatable<Float, *>,
    private val offsetY: Animatable<Float, *>,
    private val minScale: Float,
    private val maxScale: Float,
    private val imageAspectRatio: MutableFloatState
) : (Float, Offset, Float) -> Unit {

    override fun invoke(newScale: Float, pan: Offset, rotation: Float) {
        scope.launch {
            // Arguments are positional, so their order must match springOffsetCoroutine's
            // parameter list; pan sits between offsetX and offsetY.
            springOffsetCoroutine(
                scale,
                newScale,
                containerWidth,
                containerHeight,
                offsetX,
                pan,
                offsetY,
                minScale,
                maxScale,
                imageAspectRatio,
            ) }
    }
}
