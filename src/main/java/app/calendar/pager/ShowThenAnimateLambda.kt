package app.calendar.pager

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.launch

/**
 * Sin [enabled], anima ambos valores en paralelo y, si [firstTarget] es positivo,
 * llama a [onFinished] tras un segundo; con [enabled], fija los valores directamente.
 */
private class ShowThenAnimateLambda(
    private val enabled: Boolean,
    private val first: Animatable<Float, AnimationVector1D>,
    private val firstTarget: Float,
    private val second: Animatable<Float, AnimationVector1D>,
    private val secondTarget: Float,
    private val onFinished: () -> Unit
) {
    /**
     * Launched animations run in scope concurrently; this call only waits for the delay, not for
     * them.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!enabled) {
            scope.launch { AnimateFloatLambda(firstTarget, first)() }
            scope.launch(block = AnimateAlphaLambda(secondTarget, second))
            // onFinished fires after the one-second animation time only for a positive first
            // target; zero or negative never calls it.
            if (firstTarget > 0f) {
                delay(1000L)
                onFinished()
            }
            return
        }

        // Snap applies values immediately with no animation and no onFinished.
        first.snapTo(firstTarget)
        second.snapTo(secondTarget)
    }
}
