/*
 * Horizontal-by-default banner with id meal_plan_ends_banner and a required daysLeft count.
 */
package app.planner

data class PlanLazyMealPlanEndsBanner(
    override val id: String = "meal_plan_ends_banner",
    val daysLeft: Int,
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()
