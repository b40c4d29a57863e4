/*
 * Passes the owner's dailyRecordLocalSource and the first meal's realRegistrationDate to v_2.g0
 * under a fixed reference; with an empty meal list, run does nothing.
 */
package app.usecase

import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class DeleteMealItemsAction(
    private val meals: ArrayList<Meal>,
    private val owner: DeleteMealItemsFromMealsUseCase
) {
    suspend fun run() {
        if (meals.isNotEmpty()) {
            v_2.g0(
                owner.dailyRecordLocalSource,
                dateTime = meals.first().realRegistrationDate,
                reference = "delete_meal_items_from_meals"
            )
        }
    }
}
