package mealitems

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse

/**
 * [MealRepository.insertMealItems] (items, meal, eaten, at the end of the list) with its success
 * typed as what it holds: the day after the insert and the items as saved, which
 * InsertMealItemInMealUseCase reads.
 */
suspend fun MealRepository.insertItems(
    items: ArrayList<MealItem>,
    meal: Meal,
    eaten: Boolean,
    isAtTheEndOfTheList: Boolean,
): Response<InsertMealItemMealResponse> =
    when (val response = insertMealItems(items, meal, eaten, isAtTheEndOfTheList)) {
        is Response.Success -> Response.Success(response.data as InsertMealItemMealResponse)
        is Response.Error -> response
    }
