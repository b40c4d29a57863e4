/*
 * Turns onReplaceMealItem into a three-argument function: the handler comes first, followed by the
 * item and the meal in that order.
 */
package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.meal.ui2.ChartEventHandler

object ReplaceMealItemReference : Function3<ChartEventHandler, MealItem, Meal, Unit> {

    override fun invoke(p1: ChartEventHandler, p2: MealItem, p3: Meal) { p1.onReplaceMealItem(p2, p3) }
}
