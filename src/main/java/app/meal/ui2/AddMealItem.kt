/*
 * Navigation event that carries a single Meal to its handler.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

data class AddMealItem(val meal: Meal) : NavigationEvent
