package app.calendar.pager2

import app.calorie.CaloriePlan as DayPlan

class NutrientChangeHandler(
    val onChange: Function1<Int, Unit>,
    val dayPlan: DayPlan,
    val kind: Int,
) : Function1<Int, Unit> {
    /**
     * Kinds 0 and 1 use 4 kcal per gram and every other kind uses 9; p1 is a percentage of
     * dayPlan.calorieGoal.
     */
    override fun invoke(p1: Int) {
        // 4 kcal per gram for proteins and carbs, 9 kcal per gram for fats
        when (kind) {
            0 -> onChange.invoke(gramsForPercent(p1, dayPlan.calorieGoal, 4.0))
            1 -> onChange.invoke(gramsForPercent(p1, dayPlan.calorieGoal, 4.0))
            else -> onChange.invoke(gramsForPercent(p1, dayPlan.calorieGoal, 9.0))
        }
    }
}
