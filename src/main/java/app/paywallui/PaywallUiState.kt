package app.paywallui

/**
 * The plan the user pays for now as the paywall publishes it, under the name the cancellation
 * flow's final redirect (ActionRunner kind 7) imports it by: [planstate.PaywallUiState].
 */
typealias PaywallUiState = planstate.PaywallUiState
