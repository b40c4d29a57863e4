package app.priveria

import androidx.lifecycle.viewModelScope
import app.plan.coroutines.RecipeTextLambda
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/** Obtiene la imagen de la receta y la carga en la vista. */
suspend fun loadRecipeItem(
    owner: PlanAdapter,
    item: MealItemAdapter,
    position: Int,
    holder: MealItemViewHolder2,
) {
    // The recipe lookup runs on IO in the view model's scope. This function suspends until it
    // returns. Its result is passed on as the image URL.
    val name = (item.mealItem as Recipe).let { recipe ->
        owner.planViewModel.viewModelScope.async(
            Dispatchers.IO,
            block = RecipeTextLambda(owner.planViewModel, recipe),
        ).await()
    }
    // Switches back to Main before loading, because the image call updates the view.
    withContext(Dispatchers.Main) {
        loadMealImage(owner, name, position, holder)
    }
}

/**
 * [loadRecipeItem] as the launch block MealItemViewHolder2 starts for a recipe without a picture
 * URL (CoroutineScope(Dispatchers.IO).launch(block = ...)); [placeholderRes] is the recipe's
 * category icon, passed on as loadMealImage's placeholder.
 */
class LoadRecipeItemCoroutine(
    val owner: PlanAdapter,
    val item: MealItemAdapter,
    val placeholderRes: Int,
    val holder: MealItemViewHolder2,
    completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadRecipeItem(owner, item, placeholderRes, holder)
}
