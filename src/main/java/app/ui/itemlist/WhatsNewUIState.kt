/*
 * Immutable snapshot of the release screen: loaded releases, paging cursor and flags,
 * feature-request text and device update status.
 */
package app.ui.itemlist

import app.release.Release

data class WhatsNewUiState(
    val releases: List<Release>,
    val cursor: String,
    val hasMoreUpdates: Boolean,
    val isInitialLoading: Boolean,
    val isLoadingMore: Boolean,
    val requestFeatureBottomSheetVisible: Boolean,
    val requestText: String,
    val isDeviceUpdated: Boolean
)
