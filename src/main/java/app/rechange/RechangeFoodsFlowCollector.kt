/*
 * Produces the food suggestions for the selected meal into a LiveData builder scope, reusing
 * cached rechanges when allowed. If the meal already has a rechange entry and no refresh is
 * forced, its cached foods and page position are emitted. An empty cache, a forced refresh or a
 * missing entry falls through to loading planner foods on the IO dispatcher. Each load is stored
 * with upsertRechange under the meal id and then emitted, so later calls can reuse it.
 */
package app.rechange

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechangeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<FoodRechangeResponse>.collectRechangeFoods(
    viewModel: RechangeViewModel,
    forceRefresh: Boolean,
    dailyRecord: DailyRecord
) {
    // Ids of meals that already have a rechange entry; the list is empty when nothing is cached.
    val rechange = viewModel.rechanges.value?.map { it.mealId } ?: listOf()
    val meal = viewModel.selectedMeal.value as Meal
    // Example: with cached ids [3, 7], meal 7 and forceRefresh false take the cache branch, while
    // forceRefresh true or meal 5 go straight to a new load.
    if (meal.id in rechange && !forceRefresh) {
        val data =
            viewModel.rechanges.value?.first { it.mealId == (viewModel.selectedMeal.value as Meal).id }
        val value = FoodRechangeResponse(
            data?.mealSuggestionsFoods ?: listOf(),
            data?.pagePosition
        )
        // An entry with no foods counts as a miss and is reloaded below.
        if (value.meals.isNotEmpty()) emit(value)
        else {
            val result = withContext(Dispatchers.IO) {
                dailyRecord.let { viewModel.loadPlannerFoods(it) }
            }
            val plannerFood = when (result) {
                is Response.Success -> {
                    val foods = result.data
                    // The tracking event is sent on a forced refresh or on the first load after
                    // initialization; isInitialized is then cleared, so later unforced loads skip
                    // it.
                    if (forceRefresh || viewModel.isInitialized) {
                        withContext(Dispatchers.IO) {
                            viewModel.trackTodoTodayEvent(foods)
                        }
                    }
                    viewModel.isInitialized = false
                    foods
                }

                is Response.Error -> {
                    println(result.failure)
                    // On error, the failure is posted for the sheet's observer to show, and an
                    // empty list is still cached and emitted.
                    viewModel._failureLiveData.postValue(result.failure)
                    listOf()
                }

            }
            val localResponse = viewModel.selectedMeal.value as Meal
            viewModel.upsertRechange(
                localResponse.id, plannerFood, null
            )
            // No page position is passed here, unlike the cached case.
            val value = FoodRechangeResponse(plannerFood)
            emit(value)
        }
    } else {
        val result = withContext(Dispatchers.IO) {
            dailyRecord.let { viewModel.loadPlannerFoods(it) }
        }
        val plannerFood = when (result) {
            is Response.Success -> {
                val foods = result.data
                if (forceRefresh || viewModel.isInitialized) {
                    withContext(Dispatchers.IO) {
                        viewModel.trackTodoTodayEvent(foods)
                    }
                }
                viewModel.isInitialized = false
                foods
            }

            is Response.Error -> {
                println(result.failure)
                viewModel._failureLiveData.postValue(result.failure)
                listOf()
            }

        }
        val localResponse = viewModel.selectedMeal.value as Meal
        viewModel.upsertRechange(
            localResponse.id, plannerFood, null
        )
        val response = FoodRechangeResponse(plannerFood)
        emit(response)
    }
}
