/*
 * Reloads the view model's rating lists. The query runs on the IO dispatcher. On success both
 * lists are replaced with the two halves of the returned pair; on failure the error is only
 * reported and the lists are left untouched.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchRatingValuesLambda(private val viewModel: DatabaseViewModel) {
    suspend operator fun invoke() {
            when (val response = withContext(Dispatchers.IO) {viewModel.zalreTecQuery.observeBodyMeasures()}) {
                is Response.Success -> {
                    val data = response.data
                    // Clearing first makes a repeat call replace the lists rather than append to
                    // them, so no value appears twice.
                    viewModel.ratingValues.clear()
                    viewModel.ratingMealItems.clear()
                    viewModel.ratingValues.addAll(data.first)
                    viewModel.ratingMealItems.addAll(data.second)
                }

                is Response.Error -> viewModel.registerFailureInCrashlytics(
                    response.failure,
                    "Databaseviewmodel",
                    "fail fetchRatingValuesMealItems"
                )
            }
    }
}
