/*
 * A paste into a day of the builder view model clears hasData, saves the target record with true,
 * publishes it on recordFlow and currentRecord, raises loadingState, and last posts a PASTE_DAY
 * action to recipeState.
 */
package app.mealplan

import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlinx.coroutines.CoroutineScope

class PasteDayLambda(
    val viewModel: MealPlanBuilderViewModel,
    val dailyRecord: DailyRecord,
    val sourceRecord: DailyRecord,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mealPlanBuilderViewModel = this.viewModel
        mealPlanBuilderViewModel.hasData = false
        val dailyRecord = this.dailyRecord
        mealPlanBuilderViewModel.saveDailyRecord(dailyRecord, true)
        mealPlanBuilderViewModel.recordFlow.value = dailyRecord
        mealPlanBuilderViewModel.currentRecord.value = dailyRecord
        mealPlanBuilderViewModel.loadingState.value = true
        // The action carries the source record, not the record that was pasted into.
        val dailyRecordLastAction = DailyRecordLastAction(this.sourceRecord, DayUpdateType.PASTE_DAY)
        mealPlanBuilderViewModel.recipeState.value = dailyRecordLastAction
    }
}
