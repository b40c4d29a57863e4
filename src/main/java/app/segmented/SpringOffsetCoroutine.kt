/*
 * Applies one pinch-gesture step. It multiplies the current scale by zoom within minScale and
 * maxScale, shifts the offsets by the pan, and snaps all three animatables without animating. The
 * offsets are set before the scale, and both the pan factor and the bounds use the new scale.
 */
package app.segmented

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope

class SpringOffsetCoroutine(
    val scale: Animatable<Float, AnimationVector1D>,
    val zoom: Float,
    val minScale: Float,
    val maxScale: Float,
    val offsetX: Animatable<Float, AnimationVector1D>,
    val pan: Offset,
    val offsetY: Animatable<Float, AnimationVector1D>,
    val contentWidth: Float,
    val contentHeight: Float,
    val sizeState: MutableState<IntSize?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val newScale = (scale.value * zoom).coerceIn(minScale, maxScale)
        if (newScale > 1f) {
            // Offsets are clamped to the bounds allowed at the new scale
            val (maxOffsetX, maxOffsetY) =
                boundsFor(contentWidth, contentHeight, sizeState, newScale)
            // Example: scale 1.5, zoom 2 and maxScale 3 give 3, so a pan.x of 10 adds 30 before
            // the clamp.
            offsetX.snapTo((pan.x * newScale + offsetX.value).coerceIn(-maxOffsetX, maxOffsetX))
            offsetY.snapTo((pan.y * newScale + offsetY.value).coerceIn(-maxOffsetY, maxOffsetY))
        } else {
            // At scale 1 or below, both offsets reset to the centre.
            offsetX.snapTo(0f)
            offsetY.snapTo(0f)
        }
        scale.snapTo(newScale)
    }
}
