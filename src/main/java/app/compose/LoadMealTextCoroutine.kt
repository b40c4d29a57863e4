/*
 * Finds a recipe's image URL in the background via RecipeTextLambda, then loads it on the main
 * thread through LoadMealImageCoroutine. The recipe's category icon serves as the placeholder.
 */
package app.compose

import androidx.lifecycle.viewModelScope
import app.plan.coroutines.RecipeTextLambda
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class LoadMealTextCoroutine(
    private val owner: PlanAdapter,
    private val adapter: MealItemAdapter,
    private val position: Int,
    private val viewHolder: PlanMealItemViewHolder,
) {
    suspend fun load() {
        val viewModel = owner.fragment.planViewModel
        // The meal item must be a Recipe, or this cast throws ClassCastException.
        val recipe = adapter.mealItem as Recipe
        // Resolve the image URL on the IO dispatcher, then bind it on the main thread.
        val imageUrl = viewModel.viewModelScope.async(Dispatchers.IO) {
            RecipeTextLambda(viewModel, recipe)()
        }.await() as String

        withContext(Dispatchers.Main) {
            LoadMealImageCoroutine(
                owner = owner,
                imageUrl = imageUrl,
                placeholderRes = recipe.fetchIconCategoryResourceName(),
                viewHolder = viewHolder
            ).load()
        }
    }
}
