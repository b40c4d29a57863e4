/*
 * Holds what a full-screen bar chart shows: an average with its unit, a min–max target, an
 * on-track status and flags for the loading and no-data states.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel as ChartMetric
import app.widgets.RangeStatus

/**
 * Every field has a default, so a bare instance has empty text, null metric and status, and
 * isFetchingHistoryData set to true, meaning it starts in the loading state.
 */
data class FullScreenBarChartVisibleData(
    val typeAverage: String = "",
    val avgValue: String = "",
    val avgUnit: String="",
    val processingLevelCategory: ChartMetric? = null,
    val isOnTrack: RangeStatus? =null,
    val minTarget: String = "",
    val maxTarget: String = "",
    val showNoDataYetError: Boolean = false,
    val isFetchingHistoryData: Boolean = true,
    val showNoDataBeforeDates: Boolean = false
)
