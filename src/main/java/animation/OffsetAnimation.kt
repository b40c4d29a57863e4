/*
 * Applies one pan step at once. It adds the pan to the current x and y offsets, clamps each
 * through AddFoodToMealFragment.limitOffsetX and limitOffsetY at the live scale, and snaps both
 * Animatables there with no tween. The scope-less invoke wraps the scoped one in coroutineScope.
 */
package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class OffsetAnimation(
    private val pan: Offset,
    private val state: MutableState<*>,
    private val sizeState: MutableState<*>,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val offsetY: Animatable<Float, AnimationVector1D>,
    private val scale: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    /** The same pan, called without a scope as a drag gesture's launched block calls it (ScrollSettleCoroutine). */
    suspend operator fun invoke() = coroutineScope { invoke(this) }

    override suspend fun invoke(scope: CoroutineScope) {
        val startOffsetComponentX = this.offsetX.value
        val targetXValue = this.pan.x
        // For example, offsetX 10 and pan.x 5 give 15, which limitOffsetX may then pull back
        // inside its bounds.
        val updatedTargetX = targetXValue + startOffsetComponentX

        val startOffsetComponentY = this.offsetY.value
        val targetYValue = this.pan.y
        val updatedTargetY = startOffsetComponentY + targetYValue

        val horizontalPosition = AddFoodToMealFragment.limitOffsetX(
            this.state,
            this.sizeState,
            updatedTargetX,
            this.scale.value
        )
        // snapTo sets the value immediately and cancels any animation still running on offsetX.
        this.offsetX.snapTo(horizontalPosition)

        val verticalPosition = AddFoodToMealFragment.limitOffsetY(
            this.state,
            this.sizeState,
            updatedTargetY,
            this.scale.value
        )
        this.offsetY.snapTo(verticalPosition)
    }
}
