/*
 * Navigation event carrying the meal to share as a template.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

data class ShareMealAsTemplate(val meal: Meal) : NavigationEvent
