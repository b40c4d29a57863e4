/*
 * Hides the sheet, then replaces the view model's steps state with the latest collected value
 * marked PurchaseEventLogger.INSTANCE, the value on which StepsSyncContent draws nothing.
 */
package app.sync.state

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import app.analytics.events.PurchaseEventLogger
import kotlinx.coroutines.flow.update
import app.plan.coroutines.PlanViewModel

class ExerciseStateUpdateJob(
    private val syncTrigger: SheetState,
    private val exerciseFlow: PlanViewModel,
    private val stateFlow: State<StepsSyncContentState?>
) {
    suspend fun update() {
        syncTrigger.hide()
        val state = stateFlow.value
        exerciseFlow.stepsState.apply {
            // A null collected value stores null.
            val copy = state?.copy(state = PurchaseEventLogger.INSTANCE)
            update { copy }
        }
    }
}
