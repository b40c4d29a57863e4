/*
 * A navigation event that carries one Meal as its only payload.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

data class SaveMealAsRecipe(
    val meal: Meal,
) : NavigationEvent
