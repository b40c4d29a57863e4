package app.paywall3

/** The paywall's state as PaywallUIState.paywallState holds it: [paywall.PaywallState]. */
typealias PaywallState = paywall.PaywallState
