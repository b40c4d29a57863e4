/*
 * Handles the two-stage result of a weight sync that starts with an activity launch. In mode 0 the
 * handler takes an ActivityResult and, only on RESULT_OK, passes a mode-1 copy of itself to the
 * view model's runWithViewModelScope. Any other mode takes the Response that comes back: success
 * reselects the date and closes sound input, and an error shows the sync-failed dialog with
 * launchContract.
 */
package app.progress.coroutines

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeightResponseHandler(
    private val viewModel: Ref.ObjectRef<ProgressTrackerViewModel?>,
    private val weightImmutable: WeightImmutable?,
    private val profileDateSelection: String,
    private val scope2: CoroutineScope,
    private val scope3: CoroutineScope,
    private val openSoundInputState: MutableState<Boolean>,
    private val launchContract: ActivityResultLauncher<Intent>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val activityResult = result as ActivityResult
                // Canceled or any other result code ends the flow with no change.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    viewModel.element?.runWithViewModelScope(
                        WeightResponseHandler(viewModel, weightImmutable, profileDateSelection, scope2, scope3, openSoundInputState, launchContract, 1)
                    )
                }
            }
            else -> {
                val response = result as Response<*>
                when (response) {
                    is Response.Success -> {
                        // Needs a non-null view model and weightImmutable, or the !! calls throw.
                        viewModel.element!!.selectDate(profileDateSelection, weightImmutable!!.fetchRealRegistrationDate())
                        // Runs on scope2, closing sound input before clearing the
                        // already-registered mark.
                        scope2.launch { openSoundInputState.value = false; viewModel.element?.clearWeightAlreadyRegistered() }
                    }
                    is Response.Error -> scope3.launch(Dispatchers.Main) { showCalendarSyncFailed(launchContract) }
                }
            }
        }
    }
}
