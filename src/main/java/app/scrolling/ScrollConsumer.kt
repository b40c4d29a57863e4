package app.scrolling

/**
 * The scope that consumes a fling's scroll deltas (SwitchLambda's fling branch hands each frame's
 * delta to scrollBy and compares what it consumed): Compose's
 * [androidx.compose.foundation.gestures.ScrollScope].
 */
typealias ScrollConsumer = androidx.compose.foundation.gestures.ScrollScope
