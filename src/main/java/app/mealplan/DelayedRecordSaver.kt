/*
 * Waits 250 ms, then takes the record carried by a successful response. It saves the record,
 * publishes it as the current record paired with the meal from itemPair, and sets the loading
 * state to true. A null record skips all of it.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.delay

class DelayedRecordSaver(
    private val success: Response.Success<out Any?>,
    private val viewModel: MealPlanBuilderViewModel,
    private val itemPair: Pair<*, *>
) {
    suspend fun save() {
        delay(250L)
        (success.data as DailyRecord?)?.let { data ->
            viewModel.saveDailyRecord(data, true)
            viewModel.currentRecord.value = success.data
            // A second element that is neither null nor a Meal makes this cast throw.
            viewModel.selectedMealPair.value = Pair(itemPair.second as Meal?, success.data)
            viewModel.loadingState.value = true
        }
    }
}
