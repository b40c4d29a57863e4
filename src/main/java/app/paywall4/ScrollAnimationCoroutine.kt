/*
 * Packages a scroll-to-top animation as a suspend (CoroutineScope) lambda for launching in a
 * coroutine; the completion argument is neither stored nor used.
 */
package app.paywall4

import androidx.compose.animation.core.TweenSpec


import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

class ScrollAnimationCoroutine(val scrollState: ScrollState, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    // Animates the scroll position back to the start over 300 ms
    override suspend fun invoke(scope: CoroutineScope) {
        val animationSpec: TweenSpec<Float> = tween(durationMillis = 300)
        // Suspends until the animation ends or its coroutine is cancelled.
        scrollState.animateScrollTo(0, animationSpec)
    }
}
