/*
 * Recomputes whether the Health Connect banner shows and writes it into a copy of the view model's
 * extra UI state.
 */
package app.progress.widgets

import app.progress.chart.ProgressTrackerViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import app.migrations.AppPreferences
import android.util.Log

class SyncBannerLambda(
    private val viewModel: ProgressTrackerViewModel?,
    private val healthConnectPrefsFlow: State<HealthConnectPrefs?>?,
    private val syncPrefsState: MutableState<AppPreferences>
) {
    suspend operator fun invoke() {
        // Does nothing when the view model or its current extra state is null.
        viewModel?.extraUiState?.value?.let { currentUiState: ProgressTrackerExtraUiState ->
            val healthConnectSyncOn = healthConnectPrefsFlow?.value?.isAtLeatOneSyncOnForProgressTrackerScreen == true
            Log.d("ProgressSync", "Banner show ${healthConnectPrefsFlow?.value?.isAtLeatOneSyncOnForProgressTrackerScreen}")
            // The banner shows only if no Health Connect sync is on, with missing prefs counting
            // as off, and closeSyncHealthDataShow is true, defaulting to true; e.g. sync off and
            // key unset gives true.
            viewModel.setExtraUiState(
                currentUiState.copy(
                    isHealthConnectBannerShow = !healthConnectSyncOn && syncPrefsState.value.prefs.getBoolean(
                        "closeSyncHealthDataShow",
                        true
                    )
                )
            )
        }
    }
}
