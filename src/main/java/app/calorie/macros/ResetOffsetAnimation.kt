package app.calorie.macros

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import app.support.AnimationSpecs

/**
 * Springs the swipe offset back to 0, its rest position.
 */
class ResetOffsetAnimation(
    private val offsetState: Animatable<Float, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offsetState.animateTo(
            0f,
            AnimationSpecs.spring()
        )
    }
}
