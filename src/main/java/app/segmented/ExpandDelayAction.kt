/*
 * Calls onFinished at once when already expanded; otherwise it sets visibleState to true and
 * suspends 350 ms first.
 */
package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ExpandDelayAction(
    private val expanded: Boolean,
    private val onFinished: () -> Unit,
    private val visibleState: MutableState<Boolean>,
)
{
    suspend fun run(){
        if(expanded){
            onFinished()
        } else {
            visibleState.value =true
            // delay is cancellable, so cancelling during the wait skips onFinished.
            delay(350)
            onFinished()
        }
    }
}
