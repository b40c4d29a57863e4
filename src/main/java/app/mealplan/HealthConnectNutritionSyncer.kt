/*
 * Writes one daily record's nutrition data to Health Connect through the view model on the IO
 * dispatcher, then logs the result.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HealthConnectNutritionSyncer(private val viewModel: MealPlanBuilderViewModel, private val record: DailyRecord) {

    suspend fun sync() {
        val response = withContext(Dispatchers.IO) {
            viewModel.setNutritionDataInHealthConnect(record)
        }
        // Failures are only printed, so the caller cannot tell a failed write from a successful
        // one.
        when (response) {
            is Response.Success<*> -> {
                println("health connect insert nutrition and hydration data")
            }
            is Response.Error -> {
                println(response.failure)
            }
        }
    }
}
