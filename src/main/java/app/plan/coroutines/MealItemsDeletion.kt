package app.plan.coroutines

import app.usecase.DeleteMealItemsFromMealsUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date

/**
 * The Plan screen's form of [DeleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals]: it hands
 * the meals of a day (MealsReplacer, DeleteMealItemsCoroutine), and the items removed are those of
 * every meal, in the order [Meal.fetchMealItems] lists them (the ones [Meal.clearMealItems] clears).
 */
suspend fun DeleteMealItemsFromMealsUseCase.deleteMealItemsFromMeals(
    meals: ArrayList<Meal>,
    category: String,
    date: Date
): Response<DailyRecord?> =
    deleteMealItemsFromMeals(meals.flatMapTo(ArrayList()) { it.fetchMealItems() }, category, date)
