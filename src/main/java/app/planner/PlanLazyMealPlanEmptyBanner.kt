/*
 * Banner whose default id is meal_plan_empty_banner and default orientation horizontal.
 */
package app.planner

data class PlanLazyMealPlanEmptyBanner(
    override val id: String = "meal_plan_empty_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()
