package app.usecases

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.domain.InsertMealItemMealResponse
import javax.inject.Inject

/**
 * Adds items to a meal of the day (the database tab's insertFood, the plan's addMealItemCoroutine):
 * the meal repository stores them and answers with the day's record, which is what the callers get.
 */
class MealItemUseCase @Inject constructor(private val repository: MealRepository) {

    /** The meal repository, whose user and planner foods the recipes tab's planner-food filters read. */
    val mealRepository: MealRepository get() = repository

    /**
     * Stores [items] in [meal], marked [eaten]. Items from a template keep their order; the others
     * go at the end of the meal.
     */
    suspend fun execute(items: MutableList<MealItem>, meal: Meal, eaten: Boolean, fromTemplate: Boolean): Response<DailyRecord> =
        when (val response = repository.insertMealItems(ArrayList(items), meal, eaten, !fromTemplate)) {
            is Response.Success -> Response.Success((response.data as InsertMealItemMealResponse).dailyrecord)
            is Response.Error -> Response.Error(response.failure)
        }
}
