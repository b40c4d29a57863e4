package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Screen event carrying the meal to repeat.
 */
public data class RepeatMeal(
    @JvmField public val meal: Meal
): NavigationEvent
