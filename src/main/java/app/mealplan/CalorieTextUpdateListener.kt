package app.mealplan

/**
 * The day page's calorie-count animation listener under the name that MealPlanBuilderDayFragment
 * builds it by, (fragment, record, unit label): it is [KcalAnimationUpdateListener], which writes
 * "count/target unit" to the day page's text on each frame.
 */
typealias CalorieTextUpdateListener = KcalAnimationUpdateListener
