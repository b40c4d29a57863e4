/*
 * Runs a linear 2500 ms animation of animatable up to 1 and then calls onFinished, so callers can
 * chain work after the progress fills.
 */
package app.progress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing as Linear
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationLambda(
    val animatable: Animatable<Float, AnimationVector1D>,
    val onFinished: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            1.0f,
            animationSpec = tween(
                durationMillis = 2500,
                easing = Linear
            )
        )
        // This runs only if animateTo returns normally; if it is cancelled, animateTo throws
        // CancellationException and onFinished is skipped.
        onFinished()
    }
}
