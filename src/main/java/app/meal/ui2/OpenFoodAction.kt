/*
 * Carries the meal item to open. PlanActionHandler routes it to onMealItemOpen.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem

/** Plan: open food detail. */
public data class OpenFoodAction(val mealItem: MealItem) : NavigationEvent {
    override fun toString(): String = "OpenFood(mealItem=$mealItem)"
}
