package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Plan screen event carrying the meal to edit.
 */
data class EditMeal(val meal: Meal) : NavigationEvent
