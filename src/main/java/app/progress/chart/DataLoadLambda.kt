package app.progress.chart

import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the weight history on the IO dispatcher, converting the values when the
 * user prefers imperial units, and publishes the result or the failure.
 */
class DataLoadLambda(
    private val viewModel: ProgressViewModel2
) {
    suspend operator fun invoke() {

        // The whole block runs off the main thread; only publishing the result happens on the
        // caller's context.
        when (val resource = withContext<Response<List<Weight>>>(Dispatchers.IO) {
            val repository = viewModel.progressRepository.repository
            // Throws if no preferences row exists yet, and that exception escapes instead of
            // becoming a Response.Error.
            val preferences = repository.preferencesDao.getPreferences()!!
            val weights = repository.weightDao.getAllWeights().map { it.toWeight() }
            // Conversion happens in place on the mapped list only when the unit is exactly
            // "imperial"; any other value leaves the stored numbers unchanged.
            if (preferences.metricPreferences.massVolumeUnit == "imperial") {
                for (weight in weights) {
                    weight.value = UnitConverter.kgToLb(weight.value, false)
                }
            }
            Response.Success(weights)
        }) {
            is Response.Success -> viewModel.checkInsData.value= resource.data
            is Response.Error -> viewModel.changeStateFailure(resource.failure)
        }
    }
}
