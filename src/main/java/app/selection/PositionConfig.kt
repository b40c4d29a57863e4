@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.selection

/**
 * The selection handle's semantics record under the name DrawingLambda kind 1 uses for it (the cursor handle at the
 * lambda's position): Compose foundation's [androidx.compose.foundation.text.selection.SelectionHandleInfo].
 */
typealias PositionConfig = androidx.compose.foundation.text.selection.SelectionHandleInfo

/** The record for [handle] at the packed [position] (x in the high, y in the low 32 bits), as the compiled DrawingLambda kind 1 builds it. */
internal fun PositionConfig(
    handle: androidx.compose.foundation.text.Handle,
    position: Long,
    anchor: androidx.compose.foundation.text.selection.SelectionHandleAnchor,
    visible: Boolean,
): PositionConfig = PositionConfig(handle, androidx.compose.ui.geometry.Offset(position), anchor, visible)
