/*
 * Hands the food and tag straight to the view model's saver; any exception from save reaches the
 * caller.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * Persists [food] with [tag] through [DatabaseViewModel.foodSaver].
 */
class SaveFoodLambda(
    private val viewModel: DatabaseViewModel,
    private val food: Food,
    private val tag: String
) {
    suspend operator fun invoke() {
        viewModel.foodSaver.save(food, tag)
    }
}
