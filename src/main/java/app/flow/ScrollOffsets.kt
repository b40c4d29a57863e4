@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.flow

/**
 * `app.flow.ScrollOffsets`, the scrolling top app bar's offsets (IndexedConsumer kind 27 saves its limit, its
 * height offset and its content offset, in that order): Material3's [androidx.compose.material3.TopAppBarState].
 */
typealias ScrollOffsets = androidx.compose.material3.TopAppBarState
