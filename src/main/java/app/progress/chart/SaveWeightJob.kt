/*
 * Inserts a weight record and, on success, selects the returned record, marks the check-in UI
 * state and adds the weight entry to the view model.
 */
package app.progress.chart

import zalretec.LaunchAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import kotlinx.coroutines.flow.update

class SaveWeightJob(
    private val viewModel: ProgressTrackerViewModel,
    private val weight: Weight,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        when (val response = viewModel.dailyRecordRepository.insertWeight(weight, true)) {
            is Response.Success -> {
                viewModel.selectedRecord.value = response.data
                // A fresh timestamp in versionSaveWeight makes every successful save distinct; a
                // null UI state stays null.
                viewModel.checkInUiState.update { it?.copy(isLoading = true, versionSaveWeight = System.currentTimeMillis(), isSavingWeight = false) }
                viewModel.addWeightEntry(weight)
            }

            is Response.Error -> {}
        }
        // Runs after both outcomes, so the caller is notified even when the insert returns an
        // error.
        onDone()
    }
}
