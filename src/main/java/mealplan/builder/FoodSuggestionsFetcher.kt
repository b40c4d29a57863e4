/*
 * Fetches food suggestions for one meal of a daily record. It builds a SyroNexRequest from the
 * user, the meal, the filter range and the validated selected foods, then sends it through the
 * repetitiveItemRepository of the BuildMealsUseCase owner. The result is the suggested meals, or
 * an empty list when the repository reports an error.
 */
package mealplan.builder

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SyroNexRequest
import kotlinx.coroutines.CoroutineScope

class FoodSuggestionsFetcher(
    private val owner: BuildMealsUseCase,
    private val dailyRecord: DailyRecord,
    private val filterPreferences: MealSuggestionFilterPreferences?,
    private val user: User,
    private val meal: Meal,
    private val filterState: ClosedFloatingPointRange<Float>
) {
    /**
     * with(owner) is what makes repetitiveItemRepository resolve to the owner's repository.
     */
    suspend operator fun invoke(): List<Meal> =
        with(owner) {
            // Without filter preferences, the request carries an empty selected-food list.
            val selectedFoodsValidated = filterPreferences?.let { f -> f.getSelectedFoodsValidated() } ?: listOf()
            val requestItem = SyroNexRequest.customBuilder(
                user, meal, filterState, selectedFoodsValidated,false
            )

            when (val r = repetitiveItemRepository.getFoodSuggestions(
                    requestItem,
                    dailyRecord,
                    meal)
            ) {
                is Response.Success -> r.data.meals
                is Response.Error -> {
                    // The failure is only printed; returning an empty list means callers cannot
                    // tell an error from a day with no suggestions.
                    r.failure.printStackTrace()
                    listOf()
                }
            }
        }

    /** The form BuildMealSuggestionsCoroutine runs in `async`: [scope] is the async block's scope, which the fetch does not use. */
    suspend operator fun invoke(scope: CoroutineScope): List<Meal> = invoke()
}
