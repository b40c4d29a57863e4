/*
 * Launches a scroll coroutine on the given state: mode 0 runs ScrollPositionRestore and returns
 * its Job, while any other mode runs ScrollAnimationCoroutine and returns Unit.
 */
package app.calories.ui

import androidx.compose.foundation.ScrollState
import app.paywall4.ScrollAnimationCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollStateLauncher(
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> coroutineScope.launch(block = ScrollPositionRestore(scrollState))
            else -> {
                coroutineScope.launch(block = ScrollAnimationCoroutine(scrollState, null))
                Unit
            }
        }
    }
}
