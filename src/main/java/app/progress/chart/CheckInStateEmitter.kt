/*
 * Asks the exercise use case for the check-in state. On success it posts the requested parts to
 * the view model's live data, sets the insight flag and emits true. On error it passes the failure
 * to changeStateFailure.
 */
package app.progress.chart

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData

class CheckInStateEmitter(
    private val checkInData: CheckInData,
    private val viewModel: CheckInViewModel,
) {

    suspend fun run(it: LiveDataScope<Boolean>) {
        // These flags are read before the call so only the values the request asked for get
        // posted.
        val getPreferences = checkInData.weightData != null
        val getZalreTec = checkInData.zalreTecData != null
        when(val resp = viewModel.exerciseUseCase.getCheckInState(checkInData)){
            is Response.Success -> {
                if(getPreferences)
                    // The `!!` throws if weight data was sent but the response's first value came
                    // back null.
                    viewModel.preferencesLiveData.postValue(resp.data.first!!)
                if(getZalreTec)
                    viewModel.weightLiveData.postValue(resp.data.second!!)
                viewModel.insightLiveData.postValue(true)
                // Only success emits. After an error the scope receives no value.
                it.emit(true)
            }
            is Response.Error -> viewModel.changeStateFailure(resp.failure)
        }
    }
}
