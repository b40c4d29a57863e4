/*
 * Copies meals from dayMealsToCopy into the active daily record and reloads it. With isFirstDay,
 * it first runs ActiveRecordIoTask on IO and empties every meal's item lists. The reloaded record
 * goes to updateDailyRecord and onDailyRecordRefreshed. A copy taken before the changes goes to
 * CopiedRecordUiTask on Main.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.notifications4.deepCopyWithGson
import app.notifications4.toArrayList
import app.planner.fetchMealItems
import app.planner.mealTypeModel

class SyncDailyRecordTask(
    private val viewModel: PlanViewModel,
    private val isFirstDay: Boolean,
) {
    suspend fun run() {
        try {
            // A missing active record or copy list ends run before anything changes.
            val localDailyRecord = viewModel.planUIState.value.activeDailyrecord ?: return
            // This deep copy is taken before the clearing and inserts, so CopiedRecordUiTask gets
            // the record as it was.
            val copyDailyRecord = localDailyRecord.deepCopyWithGson()
            val activeDailyRecord = viewModel.planUIState.value.activeDailyrecord ?: return
            val dayMealsToCopy = viewModel.planUIState.value.planUIExtraState?.dayMealsToCopy ?: return
            if (isFirstDay) {
                withContext(Dispatchers.IO) {
                    ActiveRecordIoTask(viewModel, activeDailyRecord).invoke()
                }
                // Empties the four item lists of every meal in the current record
                viewModel.dailyRecordState.update { current ->
                    val clearedMeals = current?.mealProgress?.meals?.map { meal ->
                        meal.copy(emptyList(), emptyList(), emptyList(), emptyList())
                    }
                    val clearedRecord = current?.copy(
                        mealProgress = current.mealProgress.copy(
                            meals = clearedMeals?.toArrayList() ?: ArrayList()
                        )
                    )
                    // update may rerun this lambda under contention, so this callback can fire
                    // more than once.
                    if (clearedRecord != null) {
                        viewModel.onActiveDailyRecordChanged(clearedRecord)
                    }
                    clearedRecord
                }
            }
            // Iterates the record read before clearing; a meal gets items only when an entry with
            // the same meal type id exists.
            activeDailyRecord.mealProgress.meals.forEach { meal ->
                val mealTypeToCopy = dayMealsToCopy.firstOrNull { it.mealTypeModel.id == meal.mealTypeModel.id }
                mealTypeToCopy?.let {
                    viewModel.insertMealItemUseCase.insertMealItem(it.fetchMealItems().toArrayList(), meal, false, true)
                }
            }
            // Null data on success throws NullPointerException, and an Error rethrows its failure;
            // either one skips the remaining steps.
            val refreshedDailyRecord = when (val result = viewModel.dailyRecordRepository.getDailyRecordByDate(activeDailyRecord.realRegistrationDate)) {
                is Response.Success -> result.data!!
                is Response.Error -> throw result.failure
            }
            viewModel.updateDailyRecord(refreshedDailyRecord, true, true)
            viewModel.onDailyRecordRefreshed(refreshedDailyRecord)
            withContext(Dispatchers.Main) {
                CopiedRecordUiTask(viewModel, copyDailyRecord).invoke()
            }
        } catch (e: Exception) {
            // Every Exception, cancellation included, is only printed, so run returns normally.
            e.printStackTrace()
        }
    }
}
