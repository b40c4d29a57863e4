/*
 * Waits two seconds, then starts the weight update on the main thread in a fresh scope, so animate
 * returns without awaiting it.
 */
package ui.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WeightAnimationCoroutine(val wheel: ComposeStateHolder, val owner: OnBoardingAdapter, val weight:
Float) {
    suspend fun animate() {
        delay(2000)
        CoroutineScope(Dispatchers.Main).launch {
            WeightUpdateCoroutine(wheel, owner, weight).update()
        }
    }
}
