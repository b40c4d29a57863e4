/*
 * Swaps one item of a meal for a suggested alternative when invoked as a suspend function. It
 * stores the item and meal pair on the view model and finds the meal's suggestion entry in the
 * menu state. It then takes the first item of a randomly chosen candidate meal and sends the swap
 * through the week use case. On success it saves the returned daily record and passes the response
 * to InsertMealItemResultLambda on the main dispatcher; an error only prints its stack trace.
 */
package app.mealplan

import app.meal.PlannerSuggestionType
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.domain.BuildMeal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertMealItemLambda(
    private val planViewModel: CalendarViewModel,
    private val mealItem: MealItem,
    private val mealForItem: Meal
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Set before any early return, so lastPair holds this pair even when no swap follows.
        planViewModel.lastPair = Pair(mealItem, mealForItem)
        // With no menu value yet, only sortState is raised and the swap is abandoned.
        val listBuildMeal =
            planViewModel.menuState.value ?: run {
                planViewModel.sortState.value = true
                return
            }

        val types = PlannerSuggestionType.RECIPES
        when (types) {
            PlannerSuggestionType.RECIPES -> {
                // Only the entry whose meal id matches and whose type is 0 qualifies; with no
                // match the call ends quietly.
                val foundStrategy = (listBuildMeal as List<BuildMeal>?)?.firstOrNull { buildMeal ->
                    buildMeal.meal.id == mealForItem.id && buildMeal.type == 0
                } ?: return

                // random() throws on an empty list, so an entry without candidate meals ends here.
                if (foundStrategy.meals.isEmpty()) return
                val possibleReplacements = foundStrategy.meals.random().fetchMealItems()

                val firstFoodItem = possibleReplacements.firstOrNull() ?: return
                // The replacement inherits the original's order so it takes the same position in
                // the meal.
                firstFoodItem.order = mealItem.order
                planViewModel.filterState.value = Pair(mealItem, firstFoodItem)
                // The current record must already be loaded; a null value throws here.
                val realRegistrationDate =
                    planViewModel.currentRecordFlow.value!!.realRegistrationDate

                when (val response = planViewModel.weekUseCase.execute(
                        originalItem = mealItem,
                        newItem = firstFoodItem,
                        realRegistrationDate = realRegistrationDate,
                        originalMeal = mealForItem
                    )
                ) {
                    is Response.Success -> {
                        planViewModel.saveDailyRecord(response.data.dailyrecord, true)
                        // State updates in the result step run on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            InsertMealItemResultLambda(response, planViewModel, mealForItem)()
                        }
                    }

                    is Response.Error -> {
                        response.failure.printStackTrace()
                    }
                }
            }

            else -> Unit
        }
    }
}
