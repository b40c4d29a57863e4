/*
 * Holds a meal item, meal, daily record and user, and when invoked passes all four to the view
 * model's exchange-food use case, returning whatever that suspending call yields as Any?.
 */
package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/** Extracted coroutine body (invokeSuspend). */
internal class AddMealItemLambda(
    private val viewModel: PlanViewModel,
    private val mealItem: MealItem,
    private val meal: Meal,
    private val dailyRecord: DailyRecord,
    private val user: User
) {
    suspend operator fun invoke(): Any? = viewModel.exchangeFoodUseCase.exchangeFood(mealItem, meal, dailyRecord, user)
}
