/*
 * Resets a state when its shouldTrigger flag is set. It calls CollectionUtils2.trigger on the back
 * stack and gives the controller a copy with triggerTime set to 0.
 */
package animation

import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import utils.CollectionUtils2

class ResetStateCoroutine(
    private val stateFlow: MutableState<GroupViewModel?>,
    private val scope: androidx.navigation3.runtime.NavBackStack<androidx.navigation3.runtime.NavKey>,
    private val controller: ProgressTrackerViewModel
) {

    operator fun invoke() {
        // A null state value compares as not true, so nothing happens.
        val shouldReset = stateFlow.value?.shouldTrigger == true
        if (shouldReset) {
            CollectionUtils2.trigger(scope)
            // Only triggerTime changes in the copy; all other fields keep their current values.
            controller.update(stateFlow.value?.copy(triggerTime = 0L))
        }
    }
}
