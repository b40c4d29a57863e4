@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.scrolling

/**
 * The nested scroll scope a mouse-wheel scroll animation scrolls (SwitchLambda's branch 4 dispatches
 * each frame's delta to it): Compose's [androidx.compose.foundation.gestures.NestedScrollScope].
 */
internal typealias ScrollTarget = androidx.compose.foundation.gestures.NestedScrollScope
