/*
 * Turns a gesture-end callback that receives an Offset into a coroutine launch of
 * resetOffsetCoroutine. The launch uses the scale and offset animatables and the view size this
 * handler was built with, and it ignores the Offset argument.
 */
package app.segmented

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DragEndHandler(
    private val scope: CoroutineScope,
    private val scale: Animatable<Float, *>,
    private val offsetX: Animatable<Float, *>,
    private val offsetY: Animatable<Float, *>,
    private val minScale: Float,
    private val imageViewWidth: Float,
    private val imageViewHeight: Float,
    private val imageAspectRatio: MutableFloatState
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // Launching keeps invoke from suspending while the reset animations run; each call starts
        // its own coroutine on the given scope.
        scope.launch {
            resetOffsetCoroutine(
                scale,
                offsetX,
                offsetY,
                minScale,
                imageViewWidth,
                imageViewHeight,
                imageAspectRatio
            )
        }
    }
}
