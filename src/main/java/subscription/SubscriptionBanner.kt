package subscription

/** A banner of the plan list's carousel, as the cancelled-subscription banner's close action names it: [app.planner.BannerItem]. */
typealias SubscriptionBanner = app.planner.BannerItem
