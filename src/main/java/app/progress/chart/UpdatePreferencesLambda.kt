/*
 * Sends preferences and date to updatePreferencesUseCase. On success it prints a confirmation and
 * starts a data refresh; on error it only prints the failure.
 */
package app.progress.chart

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Date

class UpdatePreferencesLambda(
    private val viewModel: ProgressViewModel,
    private val preferences: Preferences,
    private val date: Date
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.updatePreferencesUseCase.updatePreferences(preferences, date)) {
            is Response.Success<*> -> {
                println("Se actualizo las preferences del usuario correctamente")
                // Launched in viewModelScope rather than awaited, so this call returns before the
                // refresh finishes, and the refresh lives as long as the view model.
                viewModel.viewModelScope.launch { RefreshDataLambda(viewModel)(this) }
            }
            is Response.Error -> {
                val error = response.failure
                println(error)
            }
        }
    }
}
