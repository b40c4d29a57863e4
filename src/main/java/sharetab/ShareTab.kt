package sharetab

import app.model.meal.AllDayShare
import app.model.meal.CaloriesMacroShare
import app.model.meal.MealShare
import app.model.meal.ShareItem

/** The tab of the plan's share screen: the item that is shared (as share.PlanShare). */
typealias ShareTab = ShareItem

/** The tab that shares the whole day's meals. */
typealias AllMealsTab = AllDayShare

/** The tab that shares one meal ([MealShare.mealId] is its type index). */
typealias MealTab = MealShare

/** The tab that shares the day's calories and macros. */
typealias CaloriesAndMacrosTab = CaloriesMacroShare
