/*
 * Clears the meal items of the active day, then reloads and republishes it. A deep copy of the day
 * is kept first, for the CLEAR_DAY action emitted at the end. The items are deleted through the
 * use case for "allDay", and the stored record is fetched again. That record is saved with loadUI
 * and set as the daily record, and the plan for the selected date is refreshed.
 */
package app.plan.coroutines

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.planner.DailyRecordLastAction
import app.planner.DayUpdateType
import kotlinx.coroutines.launch
import java.util.Date

fun PlanViewModel.deleteMealItemsCoroutine() = viewModelScope.launch() {
    try {
        val previousDailyRecord = planStateHolder.flow.value.activeDailyrecord?.deepCopySerializable() ?: return@launch
        val emptyDailyRecord = planStateHolder.flow.value.activeDailyrecord ?: return@launch
        emptyDailyRecord.deepCopySerializable().mealProgress.meals.forEach { it.clearMealItems() }
        savePlanRecord(emptyDailyRecord)

        when (val response = deleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(
            emptyDailyRecord.mealProgress.meals as ArrayList<Meal>, "allDay", emptyDailyRecord.realRegistrationDate)) {
            is Response.Error -> throw response.failure as Throwable
            is Response.Success -> {}
        }

        // If the reload fails, the coroutine stops quietly, with no undo action and no refresh.
        val dr = when (val response = dailyRecordRepositoryHolder.repository.getDailyRecord(emptyDailyRecord.realRegistrationDate)) {
            is Response.Error -> return@launch
            is Response.Success -> response.data!!
        }
        Log.d("PlanAdapter", "MEALitems ${collectMealItems(dr.mealProgress.meals).size}")

        savePlanRecord(dr, loadUI = true)
        updateDailyRecord(dr)
        dailyRecordActionState.emit(DailyRecordLastAction(previousDailyRecord, DayUpdateType.CLEAR_DAY))
        isClearing.postValue(true)
        isLoadingLive.postValue(true)
        refreshPlan(_selectedDate.value as Date, false)
    } catch (e: Exception) {
        Log.e("PlanAdapter", "fail deleteMealItemsFromMealsCompose", e)
        e.printStackTrace()
    }
}
