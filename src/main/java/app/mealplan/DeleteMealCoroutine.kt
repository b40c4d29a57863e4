/*
 * Deletes a meal through the progress repository, then publishes a DELETE_MEAL action that carries
 * the day's record as it stood before the deletion.
 */
package app.mealplan

import app.notifications4.deepCopySerializable
import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

internal class DeleteMealCoroutine(
    private val viewModel: MealPlanBuilderViewModel,
    private val meal: Meal
) {
    suspend fun run() {
        val currentRecord = viewModel.currentRecordFlow.value
        // The snapshot is taken before the delete call, so it reflects the record before the meal
        // is removed. A null current record means no action is published afterwards.
        val dailyRecord = currentRecord?.let { deepCopySerializable(it) as DailyRecord }
        viewModel.progressRepository.deleteMeal(meal)
        dailyRecord?.let {
            viewModel.recipeState.value =
                DailyRecordLastAction(
                    lastDailyRecord = it,
                    action = DayUpdateType.DELETE_MEAL
                )
        }
    }
}
