/*
 * Saves one body measurement through the repository. On success it stamps the check-in UI state
 * with the current time and a success flag, replaces that day's entry in the measure chart map,
 * and then calls onSaved. On error it only prints a message, so onSaved is not called.
 */
package app.progress.chart

import android.util.Log
import app.meal.AppConfig
import app.notifications4.toLocalDate2
import app.helpers.AppHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import kotlinx.coroutines.flow.update
import java.time.format.DateTimeFormatter

internal class SaveZalreTecCoroutine(
    private val viewModel: ProgressTrackerViewModel,
    private val zalreTec: ZalreTec,
    private val onSaved: () -> Unit
) {
    suspend operator fun invoke() {
        when (val response = viewModel.zalreTecRepository.saveZalreTec(zalreTec, true, false)) {
            is Response.Error -> println("Ocurrio un error al ingresar la medida del cuierpo")
            is Response.Success -> {
                viewModel.checkInUiState.update { it?.copy(saved =  System.currentTimeMillis(), updateSavedSuccess = true) }
                val data = viewModel.measureChartMap.value.toMutableMap()
                val pattern = "dd-MM-yyyy"
                val formatter = DateTimeFormatter.ofPattern(pattern, AppHelper.getLocale(AppConfig.locale))
                // The chart map is keyed by the real registration day formatted as dd-MM-yyyy in
                // the configured locale. A null registration date returns here, before the map
                // update and before onSaved.
                val boddyInmmutable = data[(zalreTec.getRealRegistrationDate() ?: return).toLocalDate2().format(formatter)]
                Log.d("Measure2", "boddyInmmutable to update in history $boddyInmmutable")

                // Only replaces an entry that already exists for that day; a day missing from the
                // chart map is not added.
                if(boddyInmmutable!=null){
                    data[(zalreTec.getRealRegistrationDate() ?: return).toLocalDate2().format(formatter)] = zalreTec.toZalreTecImmutable()
                }



                // Publishes a mutated copy rather than editing the state's current map.
                viewModel.measureChartMap.update { data }

                onSaved()
            }
        }
    }
}
