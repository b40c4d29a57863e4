package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/*
 * The meal-item steps of DailyRecordFetcher (app.usecase), which replaces a day's stored items by
 * those of the incoming record after updateMealsForRecord has written its meals.
 */

/** Removes the stored items of [meals] from the device ([MealRepository.clearMeals]; the meals' rows stay). */
fun MealRepository.deleteMeals(meals: List<Meal>): Response<Boolean> = clearMeals(meals)

/** Stores [mealItems] on the device, each in its own store ([MealRepository.saveMealItems]). */
fun MealRepository.insertMeals(mealItems: List<MealItem>): Response<Boolean> = saveMealItems(mealItems)
