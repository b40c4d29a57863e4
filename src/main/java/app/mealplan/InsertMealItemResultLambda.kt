/*
 * Applies a successful item replacement to the view model: it saves the returned daily record,
 * selects the matching meal together with that record, makes the record current and sets the
 * loading flag.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse

class InsertMealItemResultLambda(
    private val success: Response.Success<InsertMealItemMealResponse>,
    private val viewModel: CalendarViewModel,
    private val meal: Meal
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val dailyRecord = success.data.dailyrecord
        viewModel.saveDailyRecord(dailyRecord, true)
        // When no meal in the record has this id, selectedMealPair keeps its previous value.
        dailyRecord.mealProgress.meals.firstOrNull { it.id == meal.id }?.let {
            viewModel.selectedMealPair.value = Pair(it, success.data.dailyrecord)
        }
        viewModel.currentRecord.value = dailyRecord
        viewModel.loadingState.value = true
    }
}
