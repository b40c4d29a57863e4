package zalretec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.progress.coroutines.LongDelayedActionLambda

// Launches a coroutine in the captured scope that runs the block later; kind selects the coroutine
class LaunchAction(
    val coroutineScope: CoroutineScope,
    val block: () -> Unit,
    val kind: Int
) : () -> Unit {

    /**
     * Kinds 0 and 1 both wait 600 ms before the block; any other kind uses
     * LongDelayedActionLambda. The returned Job is dropped, so cancellation follows the scope
     * only.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                coroutineScope.launch(block = DelayedCallbackCoroutine(block))
            }
            1 -> {
                coroutineScope.launch(block = DelayedCallbackCoroutineAlt(block))
            }
            else -> {
                coroutineScope.launch(block = LongDelayedActionLambda(block))
            }
        }
    }
}
