package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * An event of a meal plan builder day that the day page handles (DayFlowCollector, mode 5): a meal
 * item taken out of its meal ([MealItemEvent]), or nothing pending any more ([ClearedEvent]).
 */
sealed interface PlanEvent

/** [mealItem] was removed from [meal]: the day page drops the meal's item rows and the builder forgets the item. */
data class MealItemEvent(val meal: Meal, val mealItem: MealItem) : PlanEvent

/** The state once an event was handled (DayFlowCollector sets it after a removal). Guess: a plain marker. */
data object ClearedEvent : PlanEvent
