/*
 * Loads one nutrient's detail for a date from the daily record cache and, on success, puts it into
 * the nutrition target state; errors are only printed.
 */
package app.progress.chart

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.flow.update
import nutrition.nutrients.NutrientType

suspend fun loadNutritionScore(viewModel: ProgressTrackerViewModel, date: String, nutrient: NutrientType) {
    // Coroutine: load details for one nutrition score nutrient.
    when (val result = viewModel.dailyRecordCache.loadNutrientDetail(date, nutrient)) {
        is Response.Success -> {
            Log.d("NUTRITIONFOODQUALITY", " nutritionScoreNutrientsToLimit " + result.data)
            viewModel.nutritionTargetState.update {
                // The loaded detail replaces the whole target state, with visibility forced on and
                // the score taken from the current nutrition score state rather than from the
                // cache.
                result.data.copy(
                    isVisible = true,
                    nutritionScore = viewModel.nutritionScoreState.value.nutritionScore
                )
            }
        }

        is Response.Error -> {
            result.failure.printStackTrace()
        }

    }
}
