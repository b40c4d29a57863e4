package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

// Springs the owner's offset toward the target value, starting with the given velocity.
class SpringOffsetLambda(
    private val owner: BarEntry2,
    private val targetOffset: Float,
    private val initialVelocity: Float,
) {
    /**
     * The animation starts from the owner's current offset, so a new spring picks up where an
     * interrupted one stopped instead of jumping.
     */
    suspend operator fun invoke() {
        Animatable(owner.currentOffset()).animateTo(
            targetOffset,
            spring(stiffness = 400f),
            initialVelocity
        ) { owner.setValue(value) }
    }
}
