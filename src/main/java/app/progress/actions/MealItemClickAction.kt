/*
 * Wraps a callback and one MealItem into a no-argument action that calls the callback with that
 * item.
 */
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

class MealItemClickAction(private val onClick: (MealItem) -> Unit, private val mealItem: MealItem) : () -> Unit {
    override fun invoke() {
        onClick(mealItem)
    }
}
