package app.plan.state

/**
 * The paywall destination the Plan screen navigates to; [source] names where it was opened from
 * (the plan's subscription banner passes "plan").
 */
data class PaywallRoute(val source: String)
