package sharetab

import app.model.meal.AllDayShare
import app.model.meal.CaloriesMacroShare
import app.model.meal.MealItem2
import app.model.meal.MealShare

/**
 * The share screen's tabs as GestureTransformHandler names them: the shared item of the page
 * (SharePlanScreenContent's template state), whose kind picks the analytics section.
 */
typealias ShareTab = MealItem2

/** The whole day's tab ("allMeals"). */
typealias AllMealsTab = AllDayShare

/** One meal's tab; its id is the meal type id (0 breakfast ... 4 dinner). */
typealias MealTab = MealShare

/** The calories and macros tab ("caloriesAndMacros"). */
typealias CaloriesAndMacrosTab = CaloriesMacroShare
