package app.notifications4

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * Turns the meal items that a compare list shows into the plain [Food] that the food screen opens.
 */
object MealItemMapper {

    /** A planner or text-to-food item (both [Food] subtypes) as a plain [Food] with the same values. */
    @JvmStatic
    fun toFood(item: Food): Food = item.copyFood()

    /** A copy of [food], so the opened screen does not edit the list's instance. */
    @JvmStatic
    fun copyFood(food: Food): Food = food.copyFood()
}
