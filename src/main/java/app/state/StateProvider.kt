package app.state

/**
 * The back stack reader that CollectFlowSuspend follows: paywall.PlanUpdateContinuation, whose
 * kind 29 (outside its operations) answers the back stack's last entry.
 */
typealias StateProvider = paywall.PlanUpdateContinuation
