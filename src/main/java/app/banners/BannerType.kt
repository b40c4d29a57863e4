package app.banners

/**
 * The Plan screen's meal plan builder banners as analytics names them (logBannerClicked /
 * logBannerDismissed): [id] is the banner's id, the one its planner banner class carries
 * (PlanLazyMealPlanFirstWeekBanner, PlanLazyMealPlanEmptyBanner, PlanLazyMealPlanEndsBanner); the
 * shopping list banner's id follows the same form.
 */
enum class BannerType(val id: String) {
    PLAN_FIRST_WEEK("meal_plan_first_week_banner"),
    SHOPPING_LIST("shopping_list_banner"),
    PLAN_EMPTY("meal_plan_empty_banner"),
    PLAN_ENDS_IN("meal_plan_ends_banner")
}
