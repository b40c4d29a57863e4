/*
 * A suspend block with the shape a coroutine launch expects; when screenshots are enabled, it
 * animates the shared Animatable to 0 over a 4000 ms keyframes spec and then calls the completion
 * callback.
 */
package app.notifications4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.CoroutineScope

class DelayedCaptureLambda(private val takeScreenshot: Boolean, private val screenshotHelper: Animatable<Float, AnimationVector1D>, private val onComplete: () -> Unit) : suspend (CoroutineScope) -> Unit {

     override suspend operator fun invoke(scope: CoroutineScope) {
        // With takeScreenshot false, nothing animates and onComplete is never called.
        if (takeScreenshot) {
            // animateTo suspends until the animation ends; if it is cancelled it throws, so
            // onComplete is skipped.
            screenshotHelper.animateTo(0f, keyframes {
                durationMillis = 4000
            })
            onComplete()
        }
    }
}
