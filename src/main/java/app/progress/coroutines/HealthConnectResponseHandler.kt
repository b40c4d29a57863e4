/*
 * Turns the outcome of a weight sync step into the next step for the progress screen's daily
 * weight dialog. The mode field picks one of two stages. Any mode other than 0 takes a Boolean
 * and, on true, hands a mode-0 copy of the handler to the view model's runWithViewModelScope. Mode
 * 0 then receives a Response: success refreshes the selected date, and an error shows the
 * sync-failed dialog or opens HealthConnectActivity.
 */
package app.progress.coroutines

import android.content.Context
import android.content.Intent
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class HealthConnectResponseHandler(
    private val viewModel: Ref.ObjectRef<ProgressTrackerViewModel?>,
    private val profileDateSelection: String,
    private val connectResults: State<HealthConnectPrefs?>?,
    private val context: Context,
    private val launchHealthConnect: ActivityResultLauncher<Intent>,
    private val scope: CoroutineScope,
    private val launchCalendar: ActivityResultLauncher<Intent>,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                    val response = result as Response<*>
                    when (response) {
                        is Response.Success -> {
                            // Both the ref's view model and the dialog's weight must be non-null
                            // here, or the !! calls throw.
                            val dailyRecord = viewModel.element!!.dialogState.value.weight
                            viewModel.element?.selectDate(profileDateSelection, dailyRecord!!.fetchRealRegistrationDate())
                        }
                        is Response.Error -> {
                            // A null prefs state, a null value or a weight flag that is not true
                            // all fall through to opening HealthConnectActivity; the failure
                            // dialog is shown on the Main dispatcher.
                            if (connectResults?.value?.isWeightEnabled == true) scope.launch(Dispatchers.Main) { showCalendarSyncFailed(launchCalendar) }
                            else launchHealthConnect.launch(Intent(context, HealthConnectActivity::class.java))
                        }
                    }
            }
            else -> {
                    when (result as Boolean) {
                        // The copy differs only in mode 0, so the Response that
                        // runWithViewModelScope produces comes back into the branch above.
                        true -> viewModel.element?.runWithViewModelScope(HealthConnectResponseHandler(viewModel, profileDateSelection, connectResults, context, launchHealthConnect, scope, launchCalendar, 0))
                        false -> {
                            viewModel.element?.let { progressViewModel ->
                                val dailyRecord = progressViewModel.dialogState.value
                                // Shows "-- " followed by profileDateSelection, puts the cursor at
                                // 0 and clears both the sync and already-registered flags.
                                progressViewModel.setDailyRecordState(
                                    dailyRecord.copy(
                                        weightText = "-- $profileDateSelection",
                                        selection = TextRange(0, 0),
                                        isWeightSyncWithHealthConnect = false,
                                        isWeightAlreadyRegistered = false
                                    )
                                )
                            }
                        }
                    }
            }
        }
    }
}
