package paywallstates

/**
 * `paywallstates.PaywallState` of DispatchingLambda (the paywall's close, which compares the shown
 * state with DEFAULT): the paywall's state, [paywall.PaywallState].
 */
typealias PaywallState = paywall.PaywallState
