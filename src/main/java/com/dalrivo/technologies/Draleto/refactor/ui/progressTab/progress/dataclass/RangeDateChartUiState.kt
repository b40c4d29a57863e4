package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import java.time.LocalDate

/** One range of the full-screen chart (a week, a month, a year or a custom range), both ends included. */
@Keep
data class RangeDateChartUiState(
    val startDate: LocalDate,
    val endDate: LocalDate,
)
