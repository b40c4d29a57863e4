/*
 * Shows an informational snackbar that recent results are loading, then sends nutrition score
 * feedback for one widget and trigger time.
 */
package app.progress.chart

import app.format.SnackbarType
import app.sync3.FeedbackRepository
import com.dalrivo.technologies.Draleto.R
import java.util.Date

class ProgressTrackerSyncLambda(
    private val viewModel: ProgressTrackerViewModel,
    private val widgetId: String,
    private val triggeredAt: Date
) {
    suspend operator fun invoke() {
        viewModel.viewModelScopeHelper.show(
            viewModel.context.getString(R.string.load_last_days_results),
            SnackbarType.INFORMATION
        )
        // The provider must be a FeedbackRepository; otherwise this cast throws ClassCastException
        // after the snackbar has already appeared.
        val repo = (viewModel.healthConnectRepository.provider as FeedbackRepository)
        repo.sendNutritionScoreFeedback(
            widgetId = widgetId,
            triggeredAt = triggeredAt
        )
    }
}
