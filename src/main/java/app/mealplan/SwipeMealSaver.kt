/*
 * Sends the first element of itemPair, as a meal item, to the repository with the date and the tag
 * "swipe", and returns the result. A first element that is not a MealItem throws on the cast.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import java.util.Date

class SwipeMealSaver(
    private val viewModel: MealPlanBuilderViewModel,
    private val itemPair: Pair<*, *>,
    private val date: Date?
) {
    suspend fun save(): Any? {
        return viewModel.authRepository.updateMealItem(itemPair.first as MealItem, date, "swipe")
    }
}
