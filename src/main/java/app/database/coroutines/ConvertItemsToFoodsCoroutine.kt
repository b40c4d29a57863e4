/*
 * Turns the held list of regular items into Food objects and publishes them on the view model. The
 * shared convertedFoods list is cleared, each item is mapped by its runtime type, and the results
 * are appended in input order. Only then is the search flag set to true.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria

class ConvertItemsToFoodsCoroutine(
    private val viewModel: DatabaseViewModel,
    private val items: ArrayList<RegularItem>,
) {

    suspend fun convert() {
        // Clearing first means the list holds only this run's results, not leftovers from an
        // earlier call.
        viewModel.convertedFoods.clear()

        // Items of an unexpected type are skipped
        val convertedList: List<Food> = items.mapNotNull { item ->
            when (item) {
                is FoodTallariaItem -> {
                    item.toFoodModel().toFood()
                }

                is RecipeTallaria -> {
                    // Tallaria recipes go through the recipe model before the food conversion, which
                    // needs the view model context.
                    item.toRecipeModel().toRecipe().toFood(viewModel.context)
                }

                is Food -> {
                    // Existing Food items are returned as the same object, not copied; the
                    // branches are tried top to bottom, so an item matching several types takes
                    // the first.
                    item
                }

                is Recipe -> {
                    item.toFood(viewModel.context)
                }

                else -> {
                    null
                }
            }
        }

        viewModel.convertedFoods.addAll(convertedList)

        // Raised after addAll, so the flag goes up only once the list is complete.
        viewModel.setSearchFlag(true)
    }
}
