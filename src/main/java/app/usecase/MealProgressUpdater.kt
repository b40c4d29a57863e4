/*
 * Saves all items of a meal, reloads the daily record for the meal's registration date and stores
 * that meal's progress entry in a private state flow. A background IO coroutine triggers a
 * clear_meal sync for the record without delaying the return. Any failure sets the flow to null
 * and returns an InconsistentData failure, including a missing record or no progress entry that
 * matches the meal's type id.
 */
package app.usecase

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class MealProgressUpdater @Inject constructor(
    private val analyticsRepository: DailyRecordSync,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val mealItemRepository: MealRepository
) {
    /**
     * Starts as Idle. It holds Loaded with the record and matching progress after a success, and
     * null after any failure.
     */
    private val _currentMealRecordWithProgress =
        MutableStateFlow<MealProgressState?>(MealProgressState.Idle)



    suspend fun updateMealProgress(
        meal: Meal
    ): Response<DailyRecord?> {
        try {
            val meals = meal.fetchMealItems()
            mealItemRepository.saveMealItems(mealItems = meals)
            return when (val recordResponse = dailyRecordRepository.fetchDailyRecord(meal.realRegistrationDate)) {
                is Response.Success -> {
                    val dailyRecord = recordResponse.data
                    CoroutineScope(Dispatchers.IO).launch {
                        if (dailyRecord != null) analyticsRepository.launchSync(dailyRecord.realRegistrationDate, "clear_meal")
                    }
                    // Picks the progress entry whose meal type id equals this meal's. If there is
                    // none, or the record is null, the assertions below throw and the catch
                    // returns InconsistentData.
                    val mealProgress = dailyRecord?.mealProgress?.meals?.firstOrNull {
                        it.mealTypeModel.id == meal.mealTypeModel.id
                    }
                    _currentMealRecordWithProgress.update {
                        MealProgressState.Loaded(dailyRecord!!, mealProgress!!)
                    }
                    Response.Success(dailyRecord)
                }

                is Response.Error -> {
                    _currentMealRecordWithProgress.update { null }
                    // A fetch error is replaced by InconsistentData, so the original failure is
                    // not passed to the caller.
                    Response.Error(Failure.InconsistentData())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _currentMealRecordWithProgress.update { null }
            return Response.Error(Failure.InconsistentData())
        }
    }
}
