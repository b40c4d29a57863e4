package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import androidx.annotation.Keep
import app.chart2.ChartEntryLegacy
import java.util.Date

/**
 * One month of the full-screen chart's history list: the month its header names and the entries
 * listed under it (an empty month shows its header alone).
 */
@Keep
data class FullScreenHistoryHelperData(
    val referenceMonthYearDate: Date,
    val data: List<ChartEntryLegacy> = emptyList(),
)
