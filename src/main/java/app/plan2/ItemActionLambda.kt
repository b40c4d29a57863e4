package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import planstate.MealItemRow

/**
 * One action of a meal item's menu (MealItemContent: [kind] 0 copy, 1 replace, 2 delete, each
 * built with its own [action]): hands the row and its meal to [action], as PlanMealItem's
 * onA/onB/onC take them (row, meal).
 */
class ItemActionLambda(
    val meal: Meal,
    val action: Function2<Any?, Any?, Unit>,
    val row: MealItemRow,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        action(row, meal)
    }
}
