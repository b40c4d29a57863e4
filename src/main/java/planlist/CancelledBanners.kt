package planlist

/**
 * The plan list's banner carousel adapter, whose cancelled-subscription banner ActionHandler's case 17 closes
 * (it reads the adapter's context): [app.priveria.OnboardingBannerAdapter].
 */
typealias CancelledBannerAdapter = app.priveria.OnboardingBannerAdapter

/** The holder of that cancelled-subscription banner (SUBSCRIPTION_CANCELLED rows): [app.priveria.SubscriptionCancelledViewHolder]. */
typealias CancelledBannerViewHolder = app.priveria.SubscriptionCancelledViewHolder
