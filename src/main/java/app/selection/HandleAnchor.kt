@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.selection

/**
 * Where a selection handle is anchored on its position (ActionDispatcher kind 0 and DrawingLambda kind 1 record the
 * cursor handle with the Middle anchor): Compose foundation's [androidx.compose.foundation.text.selection.SelectionHandleAnchor].
 */
typealias HandleAnchor = androidx.compose.foundation.text.selection.SelectionHandleAnchor
