package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope

/**
 * The main-thread step after the server confirmed a swiped meal item's delete
 * (DeleteMealItemCoroutine): the deleted item's copy and its meal go to
 * [PlanViewModel.deletedMealItem], which the plan's undo banner shows and restores from
 * (ClickDispatcher kind 18). Guess: the server's response only triggers it; the record was
 * already synced from it.
 */
class SaveMealItemResult(
    private val viewModel: PlanViewModel,
    private val response: Response<*>,
    private val item: MealItem,
    private val meal: Meal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deletedMealItem.value = Pair(item, meal)
    }
}
