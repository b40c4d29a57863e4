/*
 * Runs a double-tap zoom. It picks the target scale, computes x and y offsets for that scale, and
 * launches three concurrent tweens: the scale through ScaleAnimationHolder and the offsets through
 * WidthAnimation and HeightAnimation, which clamp against the target scale. Zooming out to the
 * base scale resets both offsets to 0.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PositionAnimation(
    private val scaleAnimatable: Animatable<Float, AnimationVector1D>,
    private val baseScale: Float,
    private val tapOffset: Offset,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val sizeState: MutableState<*>,
    private val state: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggles between the base and the doubled scale, keeping the tapped point in place when zooming in
        val scale = this.scaleAnimatable.value
        val targetScale = if (scale > this.baseScale) this.baseScale else this.baseScale * 2.0f
        val sizeValue = this.sizeState.value as IntSize
        val centerX = sizeValue.width / 2
        val centerY = sizeValue.height / 2
        // Packs centerX into the high 32 bits and centerY into the low 32 bits; the shift and the
        // mask below unpack them, so a 1080×1920 size gives 540 and 960.
        val center = (centerY.toLong() and 4294967295L) or (centerX.toLong() shl 32)
        var targetX = 0.0f
        if (targetScale != this.baseScale) {
            val startOffsetX = this.tapOffset.x
            val relativeX = startOffsetX - (center shr 32).toInt()
            val currentOffsetX = this.offsetX.value
            val deltaX = relativeX - currentOffsetX
            // For example, scaling from 1 to 2 with tap x 740, center x 540 and offsetX 0 gives
            // relativeX 200, deltaX 200 and factor 1, so targetX is −200 and the tapped point
            // stays at 740.
            val scaleFactor = (targetScale / this.scaleAnimatable.value) - 1
            targetX = currentOffsetX - (scaleFactor * deltaX)
        }
        var targetY = 0.0f
        if (targetScale != this.baseScale) {
            val startOffsetY = this.tapOffset.y
            val relativeY = startOffsetY - (center and 4294967295L).toInt()
            val currentOffsetY = this.offsetY.value
            val deltaY = relativeY - currentOffsetY
            val scaleFactor = (targetScale / this.scaleAnimatable.value) - 1
            targetY = currentOffsetY - (scaleFactor * deltaY)
        }

        // The three launches are not awaited, so invoke returns at once and the scale and both
        // offsets animate in parallel.
        scope.launch(
            block = ScaleAnimationHolder(targetScale, this.scaleAnimatable)
        )
        scope.launch(
            block = WidthAnimation(this.offsetX, targetX, targetScale, this.state, this.sizeState)
        )
        scope.launch(
            block = HeightAnimation(this.offsetY, targetY, targetScale, this.state, this.sizeState)
        )
    }
}
