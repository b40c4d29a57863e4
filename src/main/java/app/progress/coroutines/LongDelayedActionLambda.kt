package app.progress.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits longer than the 600 ms callbacks of zalretec.LaunchAction, then runs the stored block
class LongDelayedActionLambda(
    val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /** Guess: "long" is 1000 ms; cancelling the scope during the delay means the block never runs. */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        block()
    }
}
