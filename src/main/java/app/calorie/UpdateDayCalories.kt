/*
 * Holds a new day calorie value and an optional base plan as a PlanAction.
 */
package app.calorie

data class UpdateDayCalories(
    val value: Int,
    val basePlan: CaloriePlan?
) : PlanAction
