/*
 * Redistributes a calorie plan's days using a capped minimum, preferring the previous plan when
 * its id matches the active plan.
 */
package app.calorie

class PlanMinimumCaloriesMapper(val previousPlan: CaloriePlan?, val minimumCalories: Double, val uiState: CalorieMacroTrackingUiState, val activePlanId: Int) : Function1<CaloriePlan, CaloriePlan> {
    override fun invoke(plan: CaloriePlan): CaloriePlan {
        val source = if (previousPlan != null && previousPlan.id == activePlanId) previousPlan else plan
        // For example, baseDailyCalories 500 gives a floor of max(800, 1000) = 1000, so a
        // minimumCalories of 1200 is capped to 1000.
        val configuredFloor = Math.max(800, uiState.baseDailyCalories * 2).toDouble()
        val safeMinimum = if (minimumCalories > configuredFloor) configuredFloor else minimumCalories
        return CalorieMacroPlanner.redistributeDayPlan(source, safeMinimum)
    }
}
