package app.lazylist

/**
 * The scope that consumes an animated scroll's deltas (DispatchLambda's case 5 hands each delta to
 * scrollBy and compares what it consumed): Compose's
 * [androidx.compose.foundation.gestures.ScrollScope].
 */
typealias ScrollConsumer = androidx.compose.foundation.gestures.ScrollScope
