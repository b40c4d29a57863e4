/*
 * Applies a pending steps sync. It parses the pending steps text, finds the matching daily record,
 * saves it with overridenCount replaced, then clears the pending value. Any missing value or
 * unparsable text returns early and leaves the pending sync in place. A launched child shows a
 * positive snackbar after 300 ms, with an action built by stepsDialogAction from the unchanged
 * record and steps data.
 */
package app.plan.coroutines

import app.format.SnackbarType
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mathutil.NumberParser

class StepsSyncJob(private val viewModel: PlanViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val content = viewModel.pendingStepsSync.value ?: return
        val newSteps = NumberParser.parseIntOrNull(content.stepsText) ?: return
        val record = viewModel.getDailyRecord(content.dailyRecordId) ?: return
        val old = record.stepsData ?: return

        // Launched rather than awaited, so the save below runs without waiting for the delay.
        scope.launch {
            delay(300)
            viewModel.snackbarHost.show(
                viewModel.context.getString(R.string.dialog_steps_sync_title),
                SnackbarType.POSITIVE,
                viewModel.context.getString(R.string.dialog_steps_sync_body),
                stepsDialogAction(viewModel, record, old, 1)
            )
        }

        viewModel.saveDailyRecord(record.copy(stepsData = old.copy(overridenCount = newSteps)))
        viewModel.pendingStepsSync.update { null }
    }
}
