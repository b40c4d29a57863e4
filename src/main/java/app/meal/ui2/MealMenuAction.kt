/*
 * Navigation event naming the menu action chosen for a meal.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

internal data class MealMenuAction(
    val meal: Meal,
    val actionId: String,
) : NavigationEvent
