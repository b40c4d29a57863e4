package app.compose

import app.mealplan.MealPlanBuilderDayFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The add-food row's tap (MealItemViewHolder2): opens the add menu of [meal], as the same row's
 * other click path does (ActionDispatcher2 kind 16, cvMenuMealItem: openMealItemMenu(btn.meal)).
 */
fun MealPlanBuilderDayFragment.addFoodOrRecipe(meal: Meal) = openMealItemMenu(meal)
