package app.scrolling

/**
 * The fling behaviour that runs a fling's decay animation (captured by SwitchLambda's fling
 * branch): Compose's [androidx.compose.foundation.gestures.FlingBehavior].
 */
typealias FlingOwner = androidx.compose.foundation.gestures.FlingBehavior
