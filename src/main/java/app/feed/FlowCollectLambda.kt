package app.feed

import androidx.compose.runtime.snapshotFlow
import app.navigation.BackStack

class FlowCollectLambda(
    private val source: BackStack,
) {
    suspend fun invoke() {
        // Calls popTop again whenever the snapshot state it reads changes, passing each result to
        // BackAction.
        snapshotFlow {
            source.popTop()
        }.collect(BackAction)
    }
}
