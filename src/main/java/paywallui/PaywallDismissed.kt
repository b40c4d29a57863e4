package paywallui

/**
 * The paywall's state under the name the Compose paywall screen (app.meal.ui.PaywallScreenKt) builds
 * its PaywallUIState with: PaywallUIState.paywallState is a [paywall.PaywallState], and that file
 * imports it under this name too.
 */
typealias PaywallDismissed = paywall.PaywallState
