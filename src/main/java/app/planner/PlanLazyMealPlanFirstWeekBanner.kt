/*
 * Banner whose default id is meal_plan_first_week_banner and default orientation horizontal.
 */
package app.planner

data class PlanLazyMealPlanFirstWeekBanner(
    override val id: String = "meal_plan_first_week_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()
