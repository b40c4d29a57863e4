/*
 * Runs the meal-record save use case for one meal and daily record, then reports the outcome
 * through mealSavedResult: true on Success, false on Error.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class SaveMealRecord(private val viewModel: PlanViewModel, private val meal: Meal, private val dailyRecord: DailyRecord) {
    suspend operator fun invoke(){
        when (viewModel.saveMealRecordUseCase.execute(meal, dailyRecord)) {
            is Response.Success<*> -> {
                // postValue works from any thread; if several posts land before observers run,
                // they see only the latest.
                viewModel.mealSavedResult.postValue(true)
            }

            is Response.Error -> {
                viewModel.mealSavedResult.postValue(false)
            }
        }
    }
}
