/*
 * Steps a shared index through 0 to 3 and back to 0 every 1500 ms, stopping only once other code
 * raises progressState to 1.
 */
package app.segmented

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class IndexCycler(
    private val progressState: Animatable<Float, AnimationVector1D>,
    private val cycler: MutableIntState
) {
    suspend operator fun invoke() {
        while (progressState.value < 1.0f) {
            // Incremented before the delay, so the first step happens immediately.
            cycler.intValue = (cycler.intValue + 1) % 4
            delay(1500)
            // Adjust delay as needed for animation speed
        }
    }
}
