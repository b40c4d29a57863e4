package app.calories.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScrollPositionRestore(
    private val scrollState: ScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After a short delay, scroll to the end of the content.
        delay(550L)
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
