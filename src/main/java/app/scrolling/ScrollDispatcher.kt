@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.scrolling

/**
 * The mouse-wheel scrolling logic whose smooth-scroll animation hands each frame's delta on to the
 * nested scroll scope (captured by SwitchLambda's branch 4): Compose's
 * [androidx.compose.foundation.gestures.MouseWheelScrollingLogic].
 */
internal typealias ScrollDispatcher = androidx.compose.foundation.gestures.MouseWheelScrollingLogic
