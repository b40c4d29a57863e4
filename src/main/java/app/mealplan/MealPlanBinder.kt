package app.mealplan

/**
 * The meal plan builder's day screen as PlanItemTouchCallback sees it: its drags and swipes read
 * and change the rows of [fragment]'s plan adapter.
 */
class MealPlanBinder(val fragment: MealPlanBuilderDayFragment)
