/*
 * Marks the current user's shopping list as needing an update and saves the user. It then calls
 * v_2.g0 with the tag "replace_meal_item". Last, if the replaced item is a RegularItem, it removes
 * the date from repetitive items through the owner's repetitiveCleaner.
 */
package mealplan.builder

import com.google.common.reflect.v_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import java.util.Date

class ReplaceMealItemLambda(
    private val owner: InsertMealItemUseCase,
    private val date: Date,
    private val mealItem: MealItem?
) {
    suspend fun run() {
        val user = owner.userRepository.getCurrentUser()
        user?.shoppingList?.needsUpdate = true
        // If there is no current user, the !! throws here, so neither the v_2.g0 call nor the
        // cleanup runs.
        owner.userRepository.updateUser(user!!, "ReplaceMealItemUseCase")
        v_2.g0(
            owner.dailyRecordSync,
            date,
            "replace_meal_item"
        )
        // Only the repetitive-item cleanup is guarded. Its failures are printed and swallowed,
        // after the user save and the v_2.g0 call have already run.
        try {
            if (mealItem is RegularItem) {
                owner.repetitiveCleaner.removeDateFromRepetitiveItems(date, listOf(mealItem))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
