/*
 * Hides the sheet, then stores the steps snapshot given at construction, with state set to
 * PurchaseEventLogger.INSTANCE, in the view model's steps state.
 */
package app.sync.state

import androidx.compose.material3.SheetState
import app.analytics.events.PurchaseEventLogger
import kotlinx.coroutines.flow.update
import app.plan.coroutines.PlanViewModel

class StepsStateUpdateJob(
    private val syncTrigger: SheetState,
    private val stepsFlow: PlanViewModel,
    private val stepsState: StepsSyncContentState,
) {
    suspend fun update() {
        syncTrigger.hide()
        stepsState.copy(state = PurchaseEventLogger.INSTANCE).let { copy ->
            stepsFlow.stepsState.update { copy }
        }
    }
}
