package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/**
 * The progress tracker screen: its widgets in the user's order, built from the weights, body
 * measures and daily records, and the extra state they were built with.
 */
data class ProgressTrackerUiState(
    val isLoading: Boolean = true,
    val showHealthConnectSyncBanner: Boolean = false,
    val extraUiState: ProgressTrackerExtraUiState = ProgressTrackerExtraUiState(),
    val widgets: List<ProgressTrackerWidgetUi> = emptyList(),
) {
    /** The Health Connect banner shows when the extra state asks for it. */
    val isHealthConnectBannerShow: Boolean
        get() = extraUiState.isHealthConnectBannerShow
}
