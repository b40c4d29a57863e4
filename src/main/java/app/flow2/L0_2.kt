package app.flow2

/**
 * Fling behaviour under its compiled name (LazyListLayout's flingBehavior parameter, in the lazy
 * list's own parameter order): foundation's [androidx.compose.foundation.gestures.FlingBehavior].
 */
typealias L0_2 = androidx.compose.foundation.gestures.FlingBehavior
