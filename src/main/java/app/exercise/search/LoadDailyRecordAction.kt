/*
 * Loads plan data for one date and publishes the second part of a successful result to
 * exerciseResult.
 */
package app.exercise.search

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import java.util.Date

class LoadDailyRecordAction(
    private val viewModel: HealthConnectViewModel,
    private val date: Date
) {
    suspend operator fun invoke() {
        when (val response = viewModel.planRepository.execute(date)) {
            is Response.Success -> viewModel.exerciseResult.value = response.data.second
            is Response.Error -> {
                // On failure the update flag is cleared and the failure printed; exerciseResult
                // keeps its old value.
                viewModel.setUpdateExercise(false)
                println(response.failure)
            }
        }
    }
}
