/*
 * Replaces the meals of the current day's record with the items of the matching goal meals, then
 * pushes the result through the view model. The steps run in order: an optional save, the rewrite
 * on a copy, a clear, a calendar update, a reload, and a paste against an untouched snapshot. Any
 * failure is caught inside run and resets hasData.
 */
package app.mealplan

import app.notifications4.deepCopySerializable
import app.obrilor.ComparatorFactory
import app.notifications4.ViewExtensions as Helpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DailyRecordSyncLambda(
    private val viewModel:CalendarViewModel,
    private val refresh:Boolean
) {
    suspend fun run() {
        try {
            viewModel.hasData = true
            val currentDailyRecord = viewModel.currentRecordFlow.value!!

            // Two separate deep copies are made: prevMeals stays as the state before the rewrite
            // and is later passed to PasteDayLambda, while newMeals is edited and then cleared.
            val prevMeals = Helpers.deepCopySerializable(viewModel.currentRecordFlow.value!!)
            val newMeals = Helpers.deepCopySerializable(viewModel.currentRecordFlow.value!!)
            if (refresh) {
                withContext(Dispatchers.IO) {
                    SaveMealsCoroutine(viewModel,currentDailyRecord).invoke()
                }
                viewModel.mealTypeState.value=true
            }

            val meals = mutableMapOf<Meal, ArrayList<MealItem>>()

            // Meals with no goal meal of the same id are left as they are and get no entry in the
            // map.
            newMeals.mealProgress.meals.forEach {
                val mealType = viewModel.goalState?.value?.find { meal ->
                    it.mealTypeModel.id == meal.id
                }

                if (mealType != null) {
                    val mealItems = mealType.fetchMealItems()
                    // Items taken over from the matching meal are appended after the highest existing order
                    val lastOrder = (it.fetchMealItems().maxOfOrNull { it.order } ?: 0) + 1
                    // lastOrder is taken from the record meal's items before deleteMealItems
                    // clears them. For example, orders 1 and 3 give lastOrder 4, so three sorted
                    // items get 4, 5 and 6, and an empty meal starts at 1. The orders are set on
                    // the item objects themselves; the mapped list is not kept.
                    mealItems?.sortedWith(ComparatorFactory(12))?.mapIndexed { index, mealItem ->
                        mealItem.order = lastOrder + index
                        mealItem
                    }

                    it.deleteMealItems()
                    val mealItems2 = mealType.fetchMealItems()
                    val date = newMeals.realRegistrationDate
                    it.addMealItems(mealItems2)

                    meals[mealType] = mealType.fetchMealItems()
                }
            }

            withContext(Dispatchers.Main) {
                ClearRecordsCoroutine(viewModel,newMeals).clear()
            }

            viewModel.calendarUtils.updateMealItems(meals,currentDailyRecord.realRegistrationDate)

            // An Error response is thrown into the catch below, so neither the paste nor
            // clearPendingItems runs.
            viewModel.sessionManager.repository.fetchDailyRecord(currentDailyRecord.realRegistrationDate)
                .run {
                    when(this){
                        is Response.Success -> {
                            withContext(Dispatchers.Main) {
                                PasteDayLambda(viewModel,data!!, prevMeals)(this)
                            }
                        }
                        is Response.Error -> throw failure
                    }
                }

            viewModel.clearPendingItems()

        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.hasData =false
        }

    }
}
