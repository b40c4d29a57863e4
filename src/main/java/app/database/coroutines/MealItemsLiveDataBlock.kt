package app.database.coroutines

import androidx.lifecycle.LiveDataScope
import app.notifications4.deepCopySerializable
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * MealSelectionHandler's block for a whole recent meal: copies of [mealItems] are added to [meal]
 * through the view model's meal-item use case, as [DatabaseViewModel.getMealItemLiveData] adds one
 * item for the single-item pick (planned, from a template), and the use case's response is emitted.
 * Guess: the same eaten/template flags as that single-item pick.
 */
class MealItemsLiveDataBlock(
    private val viewModel: DatabaseViewModel,
    private val mealItems: List<MealItem>,
    private val meal: Meal
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val copies = mealItems.mapTo(mutableListOf()) { it.deepCopySerializable() }
        scope.emit(viewModel.addMealItemUseCase.execute(copies, meal, false, true))
    }
}
