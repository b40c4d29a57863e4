/*
 * Horizontal-by-default banner with id meal_plan_starts_banner, carrying optional ThemeColors
 * data.
 */
package app.planner

data class PlanLazyMealPlanStartsBanner(
    override val id: String = "meal_plan_starts_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
    val data: ThemeColors?,
) : Banner()
