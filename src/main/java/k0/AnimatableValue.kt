package k0

/**
 * The paywall's scroll state under the name PaywallStateUpdater imports it by: it hands it to
 * ScrollAnimationCoroutine, which scrolls it back to the top; foundation's
 * [androidx.compose.foundation.ScrollState] (k0.N0_2 in the same package).
 */
typealias AnimatableValue = androidx.compose.foundation.ScrollState
