package app.scrolling

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Guess: the state of a scroll animation that DispatchLambda's case 4 steps once per frame; it
 * holds the value still to scroll, the spec that eases it to zero, the last velocity and the last
 * frame's time ([Long.MIN_VALUE] until the first frame).
 */
class ScrollAnimationState(
    @JvmField var remainingValue: Float,
    @JvmField val animationSpec: VectorizedAnimationSpec<AnimationVector1D>,
) {
    @JvmField
    var lastFrameTimeNanos: Long = Long.MIN_VALUE

    @JvmField
    var velocityVector: AnimationVector1D = AnimationVector1D(0f)

    companion object {
        /** The target every step animates toward: nothing left to scroll. */
        @JvmField
        val ZERO_VECTOR: AnimationVector1D = AnimationVector1D(0f)
    }
}
