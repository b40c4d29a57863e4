/*
 * Pastes the view model's selected meal items into the given meals on a date, or replaces a meal
 * with them, through the record repository. A snapshot of the current record, taken first with
 * deepCopySerializable, is stored with a PASTE_MEAL action as the last record. On success the
 * returned record is written to several view model fields on the main thread, pending items are
 * cleared and the data is emitted to the LiveData scope. On error it only logs.
 */
package app.mealplan

import android.util.Log
import androidx.lifecycle.LiveDataScope
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

suspend fun PastOrReplaceMealCoroutine(
    p: CalendarViewModel,
    replace: Boolean,
    selectedMeals: ArrayList<Meal>,
    selectedDates: Date,
    g: LiveDataScope<Any?>,
) {
    // Throws if there is no current record; the snapshot is taken before the repository call
    // changes anything.
    val previousState = deepCopySerializable(p.currentRecordFlow.value!!)
    if (replace){
        // In replace mode the first meal is kept as the one to replace; an empty list returns
        // without calling the repository or emitting anything.
        p.mealToReplace.value = selectedMeals.firstOrNull() ?: return
    }
    // With no selected meal, an empty item list is sent.
    val pendingItems = p.selectedMeal.value?.fetchMealItems() ?: arrayListOf<MealItem>()
    val response = p.recordRepository.pasteOrReplaceMeal(
        meals = selectedMeals,
        newItems = pendingItems,
        realRegistration = selectedDates,
        replace = replace
    )
    when (response) {
        is Response.Success -> {
            // A success with null data skips the view model updates, but pending items are still
            // cleared and null is emitted.
            if (response.data != null){
                p.saveDailyRecord(response.data, true)
                withContext(Dispatchers.Main) {
                    p.saveDailyRecord(response.data, true)
                    p.dailyRecordSaved.value = response.data
                    p.dailyRecordUpdated.value = response.data
                    p.mealPasted.value = true
                    p.recipeState.value = app.planner.DailyRecordLastAction(
                        lastDailyRecord = previousState,
                        action = app.planner.DayUpdateType.PASTE_MEAL
                    )
                }
            }

            p.clearPendingItems()
            g.emit(response.data)
        }

        is Response.Error -> {
            Log.e("PlanAdapter", "fail pastMealOrReplace", response.failure)
            return
        }
    }
}
