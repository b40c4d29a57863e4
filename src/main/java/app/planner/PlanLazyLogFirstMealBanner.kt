/*
 * Banner whose default id is log_first_meal_banner and default orientation horizontal.
 */
package app.planner

data class PlanLazyLogFirstMealBanner(
    override val id: String = "log_first_meal_banner",
    override val type: BannerOrientation = BannerOrientation.HORIZONTAL,
) : Banner()
