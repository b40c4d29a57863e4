/*
 * Fetches the day's menu only when none is loaded or the loaded one is empty, then stores it.
 * After that it replays a pending sort-triggered update, using the last meal item and meal pair if
 * present, otherwise the last meal alone. Fetch errors are only printed.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.permission.UserSession

internal class MealResponseCoroutine(private val viewModel: MealPlanBuilderViewModel) {
    suspend fun run() {
        val menu = viewModel.menuState.value
        // A null or empty menu triggers a fetch; a non-empty menu skips everything below.
        if ((menu?.isEmpty() ?: false) == true || viewModel.menuState.value == null) {

            val response = viewModel.dayUseCase.fetch()
            when (response) {
                is Response.Success -> {
                    viewModel.menuState.value = response.data

                    val sortValue = viewModel.sortState.value
                    val lastPair = viewModel.lastPair
                    // The pair path wins when both lastPair and lastMeal are set. For example,
                    // sortState true with lastPair set calls updateMealItem and then clears
                    // sortState.
                    if (sortValue == true && lastPair != null) {
                        val mealItem = lastPair.first as MealItem
                        val meal = lastPair.second as Meal
                        viewModel.updateMealItem(mealItem, meal)
                        viewModel.sortState.value = false
                    } else if (viewModel.sortState.value == true) {
                        val lastMeal = viewModel.lastMeal
                        // If sortState is true but neither lastPair nor lastMeal exists, sortState
                        // stays true.
                        if (lastMeal != null) {
                            viewModel.updateMeal(
                                lastMeal,
                                UserSession.currentUser!!
                            )
                            viewModel.sortState.value = false
                        }
                    }
                }

                is Response.Error -> {
                    val failure = response.failure
                    // The failure is only printed. menuState keeps its null or empty value, so a
                    // later run fetches again.
                    failure.printStackTrace()
                }
            }
        }
    }
}
