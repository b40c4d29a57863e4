/*
 * Plays a success haptic effect when the observed group detail state shows a finished post. Any
 * other posting state does nothing.
 */
package app.pending

import androidx.compose.runtime.State
import app.callbacks.GroupDetailUIState
import app.feed3.FeedEvent
import app.permission.HapticVibrator
import app.permission.TextStyle2

class PostedStatusReporter(
    private val resultSink: HapticVibrator,
    private val stateFlow: State<Any?>
) {
    suspend fun report() {
        // The cast throws if the state holds anything but a GroupDetailUIState, null included.
        val state = stateFlow.value as GroupDetailUIState
        if (state.postingState == FeedEvent.POSTED) resultSink.playEffect(TextStyle2.Success)
    }
}
