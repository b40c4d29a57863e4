/*
 * Matches any food whose uniqueID equals the uniqueID of foodToRemove; both mode branches run the
 * same comparison, so mode never changes the result.
 */
package app.recipe

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

class FoodIdMatchPredicate(
    val mode: Int,
    val foodToRemove: Food
) : (Food) -> Boolean {
    override fun invoke(food: Food): Boolean {
        when (mode) {
            0 -> {
                return food.uniqueID == foodToRemove.uniqueID
            }
            else -> return food.uniqueID == foodToRemove.uniqueID
        }
    }
}
