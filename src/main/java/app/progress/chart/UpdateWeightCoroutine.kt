package app.progress.chart

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/**
 * Adds a weight entry to the view model and then saves it through the repository.
 */
internal class UpdateWeightCoroutine(
    private val viewModel: ProgressTrackerViewModel,
    private val weight: Weight
) {
    suspend operator fun invoke() {
        // The entry is added before the save and stays in place if the save fails; a failure only
        // prints its stack trace.
        viewModel.addWeightEntry(weight = weight)
        when (val response = viewModel.sleepRepository.saveWeight(weight)) {
            is Response.Error -> response.failure.printStackTrace()
            is Response.Success -> response.data
        }
    }
}
