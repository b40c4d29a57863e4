package app.calendar.pager2

import app.calorie.CaloriePlan
import kotlin.math.roundToInt

/** The day plan's calorie target, which the macro percentages of [NutrientChangeHandler] refer to. */
val CaloriePlan.calorieGoal: Double
    get() = calories

/**
 * The grams of a macro that supply [percent] percent of [calories] at [kcalPerGram] kcal per gram
 * (4 for proteins and carbs, 9 for fats), rounded to whole grams as the macro screen rounds them.
 */
fun gramsForPercent(percent: Int, calories: Double, kcalPerGram: Double): Int =
    (percent * calories / 100.0 / kcalPerGram).roundToInt()
