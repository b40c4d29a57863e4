@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.selection

/**
 * The selection handle's semantics record: handle, position, anchor and visibility (ActionDispatcher kind 0 sets it
 * for the cursor handle): Compose foundation's [androidx.compose.foundation.text.selection.SelectionHandleInfo].
 */
typealias HandleInfo = androidx.compose.foundation.text.selection.SelectionHandleInfo
