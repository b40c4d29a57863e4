/*
 * Runs a timed reveal by writing to Compose state that the caller owns: four visibility flags are
 * set true in a fixed order, each followed by a pause, and then the completion value is written.
 */
package app.animation2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BannerRevealSequence(
    private val bannerVisible: MutableState<Boolean>,
    private val titleVisible: MutableState<Boolean>,
    private val subtitleVisible: MutableState<Boolean>,
    private val buttonVisible: MutableState<Boolean>,
    private val completion: MutableIntState
) {
    // Shows the banner parts one after another, then marks the sequence as finished.
    suspend operator fun CoroutineScope.invoke() {
        bannerVisible.value = true
        delay(500L)
        titleVisible.value = true
        delay(400L)
        subtitleVisible.value = true
        delay(400L)
        buttonVisible.value = true
        delay(400L)
        // This is reached only after the final 400 ms pause, which is 1700 ms (500 + 3 × 400) from
        // the start; if the scope is cancelled during any delay, this write never happens.
        completion.intValue = 1
    }
}
