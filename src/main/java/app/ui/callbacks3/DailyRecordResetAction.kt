/*
 * Clears the exercise-update flag and the view model's daily record, then notifies success and
 * closes the caller's UI.
 */
package app.ui.callbacks3

import androidx.compose.runtime.State
import app.exercise.search.HealthConnectViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordResetAction(
    private val onToggle: (Boolean) -> Unit,
    private val viewModel: HealthConnectViewModel,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
    private val recordState: State<DailyRecord?>
) {
    fun reset() {
        val currentRecord = recordState.value
        // Nothing happens while no record is loaded, and the record itself is not otherwise used.
        if (currentRecord != null) {
            onToggle(false)
            viewModel.setUpdateExercise(false)
            viewModel.dailyRecordLiveData.value = null
            // onSuccess runs only after the record has been cleared, and before onDismiss.
            onSuccess()
            onDismiss()
        }
    }
}
