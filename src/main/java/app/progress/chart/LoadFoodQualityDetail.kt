/*
 * Fetches food quality data for one date through the steps use case. On success, it publishes the
 * data into the view model's measure state and makes the detail visible. When nothing is
 * available, it shows an informational snackbar whose text is resolved in the user's chosen app
 * language.
 */
package app.progress.chart

import android.util.Log
import app.format.SnackbarType
import app.notifications4.createLocaleContextCopy
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import ralvarix.EmptyFailure
import kotlinx.coroutines.flow.update

suspend fun loadFoodQualityDetail(viewModel: ProgressTrackerViewModel, date: String) {
    // Coroutine: load the food quality detail for a date, or show a notice when there is none.
    val localizedAppContext = createLocaleContextCopy(
        viewModel.context,
        viewModel.sharedPreferences.getAppLanguage()
    )
    val viewModelScope = viewModel.viewModelScopeHelper
    when (val result = viewModel.stepsUseCase.getFoodQuality(date)) {
        is Response.Error -> {
            // Only an empty-result failure shows the notice to the user; every other failure is
            // just printed.
            if (result.failure is EmptyFailure) {
                viewModelScope.show(
                    localizedAppContext.getString(R.string.progress_quality_no_data),
                    SnackbarType.INFORMATION
                )
            }
            // Runs for every error, including the empty case that was already reported by the
            // snackbar.
            result.failure.printStackTrace()
        }

        is Response.Success -> {
            val data = result.data
            // A success whose four food lists are all empty counts as no data: the notice is shown
            // and the state is left untouched.
            if (data.processedFoods.isEmpty() && data.unprocessedFoods.isEmpty() &&
                data.ultraProcessedFoods.isEmpty() && data.supplementsFoods.isEmpty()
            ) {
                viewModelScope.show(
                    localizedAppContext.getString(R.string.progress_quality_no_data),
                    SnackbarType.INFORMATION
                )
                return
            }
            Log.d("NUTRITIONFOODQUALITY", " nutritionScoreDetailFoodQuality ${result.data}")
            // Copying the previous state keeps every field other than visibility and the detail
            // data.
            viewModel.measureState.update { nutritionScoreDetailFoodQuality ->
                nutritionScoreDetailFoodQuality.copy(
                    isVisible = true,
                    nutritionScoreDetailFoodQuality = data
                )
            }
        }
    }
}
