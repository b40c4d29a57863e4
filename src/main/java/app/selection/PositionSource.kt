@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.selection

/**
 * What gives the selection handle's current position (ActionDispatcher kind 0 reads it when the semantics are
 * built): Compose foundation's [androidx.compose.foundation.text.selection.OffsetProvider].
 */
typealias PositionSource = androidx.compose.foundation.text.selection.OffsetProvider
