package app.plan.screen

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/**
 * What the plan screen's item drag reports to when an item is dropped (ScreenCallback's reorder
 * finish, which reads it from a State): [finishDrag] ends the drag first, whether or not the drop is
 * valid; [updateOrder] then receives every item of the day, renumbered (positions from 1 under
 * each meal, each item moved to the meal row above it), to store the new order.
 */
interface ReorderController {
    fun finishDrag()

    fun updateOrder(items: List<MealItem>)
}
