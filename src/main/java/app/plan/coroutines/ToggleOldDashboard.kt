/*
 * Flips the stored show-old-dashboard preference and mirrors the new value into two view model
 * states, after logging a calories menu event.
 */
package app.plan.coroutines

import kotlinx.coroutines.flow.update
import unnamed.StringFormatter

internal class ToggleOldDashboard(
    private val viewModel: PlanViewModel,
) {
    suspend fun toggle() {
        viewModel.eventLogger.logPlanCaloriesMenu("remaining")
        // Throws if preferences is null, before the flag is touched.
        val preferences = viewModel.preferences!!
        preferences.isShowOldDashboard = !preferences.isShowOldDashboard
        viewModel.oldDashboardState.value = preferences.isShowOldDashboard
        viewModel.planUiExtraState.update {
            it.copy(showOldDashboard = preferences.isShowOldDashboard)
        }
    }
}
