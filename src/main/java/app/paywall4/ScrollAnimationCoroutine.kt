package app.paywall4

import app.support.J0_2

import k0.N0_2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ScrollAnimationCoroutine(val scrollState: N0_2, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    // Animates the scroll position back to the start over 300 ms
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses a 300 ms duration with no delay, then animates the scroll back to position 0.
        val animationSpec: J0_2 = i0.e_2.k(300, 0, null, 6)
        scrollState.f(0, animationSpec)
    }
}
