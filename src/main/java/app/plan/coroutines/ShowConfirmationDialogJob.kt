/*
 * After a 300 ms pause, shows a positive snackbar whose message and action label come from string
 * resources and whose action carries the record and steps.
 */
package app.plan.coroutines

import app.format.SnackbarType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData
import kotlinx.coroutines.delay

internal class ShowConfirmationDialogJob(
    private val viewModel: PlanViewModel,
    private val record: DailyRecord,
    private val steps: StepsData
) {
    suspend fun collect() {
        // If the coroutine is cancelled during the pause, no snackbar appears.
        delay(300L)
        val context = viewModel.context
        viewModel.snackbarController.show(
            context.getString(2132087950),
            SnackbarType.POSITIVE,
            context.getString(2132088480),
            StepsSnackbarAction(viewModel, record, steps, 0)
        )
    }
}
