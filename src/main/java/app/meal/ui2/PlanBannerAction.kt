package app.meal.ui2

/**
 * Plan screen event of one of the plan's banners (BannerActionsLambda: [index] 0 to 8 is the
 * banner kind, whose banner that lambda has just removed from the list).
 */
data class PlanBannerAction(val index: Int) : NavigationEvent
