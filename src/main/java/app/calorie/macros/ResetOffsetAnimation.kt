/*
 * Springs offsetState back to 0 with a default spring spec, suspending until the animation ends or
 * is interrupted.
 */
package app.calorie.macros

import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

class ResetOffsetAnimation(
    private val offsetState: Animatable<Float, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        offsetState.animateTo(
            0f,
            spring()
        )
    }
}
