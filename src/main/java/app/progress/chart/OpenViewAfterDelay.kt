/*
 * Waits half a second, then, if a view was requested and the progress state is no longer loading,
 * deactivates the matching steps, sleep or water widget and clears the fragment's openView
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.progress.chart

import android.util.Log
import androidx.compose.runtime.State
import app.meal.NavigationTab
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.ProgressFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerUiState
import kotlinx.coroutines.delay

suspend fun openViewAfterDelay(
    openView: String,
    uiState: State<ProgressTrackerUiState>,
    fragment: ProgressFragment
) {
    // Coroutine: after a short delay, open the requested chart view unless the state is still loading.
    delay(500)
    // If the state is still loading after the delay, nothing happens and the argument stays set.
    if (openView != "" && !uiState.value.isLoading) {
        Log.d("ProgressOpenView", "openView -> pass")
        val tabs = NavigationTab.PLAN_TAB
        // Any other nonempty name matches no branch, yet the argument is still cleared below.
        when (openView) {
            "mainChartSteps" -> fragment.progressStateViewModel.setWidgetActive("steps", false)
            "mainChartSleep" -> fragment.progressStateViewModel.setWidgetActive("sleep", false)
            "mainChartWater" -> fragment.progressStateViewModel.setWidgetActive("water", false)
        }
        // Once cleared, the same request fails the nonempty check on any later call.
        fragment.arguments?.putString("openView", "")
    }
}
