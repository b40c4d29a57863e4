package app.calorie.macros

import animation.AnimatedValue
import app.support.AnimationSpecs

/**
 * Springs the swipe offset back to 0, its rest position.
 */
class ResetOffsetAnimation(
    private val offsetState: AnimatedValue<Float, *>,
) {
    suspend fun run() {
        offsetState.animateTo(
            0f,
            AnimationSpecs.spring()
        )
    }
}
